/*
 * Shows a web page in an in-app WebView, taking the page address and toolbar title from intent
 * extras. On Back it steps through page history before closing.
 */
package cn.torvavel.news.user.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;

/**
 * 用户中心网页（版权声明、隐私政策、积分规则）：extras "title" 为标题，"data" 为网址
 */
public class UserCenterBrowserActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_activity_browser);
        ButterKnife.bind(this);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // external browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("data");
        // Without a "data" extra, the view stays blank rather than loading a null URL.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // The title extra may be null; it is passed straight to the top-bar factory.
        return TopBarFactory.createDefault(parent, this, getIntent().getStringExtra("title")).getView();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and finishes the activity only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
