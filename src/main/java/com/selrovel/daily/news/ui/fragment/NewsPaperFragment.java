/*
 * Shows a web page in a WebView, taking the URL from the saved state or the fragment arguments.
 * newInstance stores the URL, onViewCreated resolves it and installs a WebViewClient, and onStart
 * loads it once for each created view. While a page is still loading, link requests stay inside
 * the WebView; once it has finished, taps are handed to the Router instead. The WebView's pause,
 * resume and destroy follow the fragment's lifecycle.
 */
package com.selrovel.daily.news.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;

/**
 * 电子报
 */

public class NewsPaperFragment extends BaseFragment {
    /**
     * One key serves both the arguments and the saved state, so resolveUrl can read the URL from
     * either.
     */
    private static final String keyUrl = "key_url";
    WebView webView;
    private String url;
    private boolean loaded;

    public static Fragment newInstance(String url){
        NewsPaperFragment fragment = new NewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(keyUrl,url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.module_news_fragment_news_paper, container, false);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets resolveUrl restore the page after recreation before it falls back to the arguments.
        outState.putString(keyUrl,url);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        // Reset for each created view, so the next onStart loads the page into this WebView
        // exactly once.
        loaded = false;
        resolveUrl(savedInstanceState);
        // With caching off, every load fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            // True from onPageStarted until onPageFinished. It separates redirects during a load
            // from taps on a page that is already shown.
            private boolean pageLoading;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoading = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches for a non-empty URL return true, so the WebView never follows such
                // a link by itself.
                boolean rs = true;
                if (!TextUtils.isEmpty(url)) {
                    // Redirects that arrive mid-load are loaded in place so the page can finish.
                    if (pageLoading) {
                        view.loadUrl(url);
                        return rs;
                    }
                    // Repeated quick taps are dropped. The extra tells the target that the
                    // navigation started here.
                    if (!CallerThrottle.isThrottledDefault()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("from_news_paper", true);
                        Router.with(NewsPaperFragment.this).setExtras(bundle).to(url);
                    }
                } else {
                    rs = super.shouldOverrideUrlLoading(view, url);
                }
                return rs;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoading = false;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first onStart after view creation loads the page. Later restarts keep the page
        // already shown.
        if (!loaded){
            loaded = true;
            webView.loadUrl(url);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void resolveUrl(@Nullable Bundle savedInstanceState){
        // A saved URL takes precedence. The arguments are used only when none was saved or it was
        // empty.
        if (savedInstanceState != null){
            url = savedInstanceState.getString(keyUrl);
        }
        if (TextUtils.isEmpty(url)){
            Bundle args = getArguments();
            if (args != null){
                url = args.getString(keyUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
