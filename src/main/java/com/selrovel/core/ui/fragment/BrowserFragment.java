/*
 * Hosts one ZBWebView as the fragment's whole view and loads the URL given to newInstance. The web
 * view follows the fragment's lifecycle: it is resumed and paused with it, and in onDestroyView
 * its thread pool is stopped and the view destroyed.
 */
package com.selrovel.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.ui.widget.ZBWebView;

/**
 * 链接类频道的页面：在 ZBWebView 中打开给定链接（参数 "data"）
 */
public class BrowserFragment extends BaseFragment {

    private static final String ARGS_URL = "data";

    private ZBWebView mWebView;

    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new ZBWebView(inflater.getContext());
        // Without an argument bundle or URL, the web view stays blank rather than loading null.
        if (getArguments() != null && getArguments().getString(ARGS_URL) != null) {
            mWebView.loadUrl(getArguments().getString(ARGS_URL));
        }
        return mWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.stopThreadPool();
        mWebView.destroy();
        // Cleared after destroy. onCreateView builds a new view if the fragment's view is created
        // again.
        mWebView = null;
    }
}
