/*
 * Shows a web page in a ZBWebView under one of two top bars, and keeps its own stack of requested
 * pages so the back icon steps through them before leaving the screen. A PageParams request comes
 * from one of two places. In onCreate it is read from saved state, the launch intent's extras or
 * its data Uri (via LinkControl); later ones come from onNewIntent. Either way it goes to
 * ViewHolder.pushPage, which stacks the current page and loads the new one. ViewHolder owns the
 * bound views, picks the red or white bar, attaches or removes the "ltj" JavaScript interface,
 * routes taps on http(s) links through Router, and sends analytics and share requests from the
 * icons. The activity forwards pause, resume and destroy to the web view, and clears the stored
 * share bean and the cookies.
 */
package com.selrovel.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.R;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.biz.LinkControl;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.OutSizeAnalyticsBean;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.fragment.ScanerBottomFragment;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.ui.widget.web.ZBJsInterface;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;

import cn.torvavel.news.analytics.Analytics;

import java.util.Stack;

public class BrowserActivity extends BaseActivity {
    private ViewHolder viewHolder;
    /**
     * 最新请求
     */
    private PageParams pageParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The value under this key is cleared on create, on each new intent and on destroy, so it
        // starts empty for each new request.
        KeyValueStore.getInstance().remove("ltj_js_share_bean");//清除javascript键值对
        // initParams runs before super.onCreate, so pageParams is filled before the base class's
        // onCreate runs. The ViewHolder is created only after setContentView, because binding
        // needs the layout's views.
        initParams(savedInstanceState);   //初始化数据
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_core_activity_browser);
        viewHolder = new ViewHolder(this);
        // The first push finds no current page, so the history stack stays empty and back leaves
        // the activity.
        viewHolder.pushPage(pageParams);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KeyValueStore.getInstance().remove("ltj_js_share_bean");//清除javascript键值对
        // A new intent is parsed like the launch intent in initParams, but without saved state.
        // allowShare and importNativeJs keep their defaults (true, false) unless the url comes
        // from the data Uri.
        PageParams pageParams = new PageParams();
        pageParams.url = intent.getStringExtra("data");
        pageParams.title = intent.getStringExtra("link_title");
        pageParams.fromNewsPaper = intent.getBooleanExtra("from_news_paper", false);
        if (TextUtils.isEmpty(pageParams.url)) {
            Uri data = intent.getData();
            if (data != null) {
                pageParams.url = data.toString();
                LinkControl linkControl = new LinkControl(data);
                pageParams.allowShare = linkControl.isAllowShare();
                pageParams.importNativeJs = linkControl.isImportNativeJs();
            }
        }
        // An intent that yields no url is ignored, leaving the current page and the history
        // untouched.
        if (TextUtils.isEmpty(pageParams.url)) return;
        this.pageParams = pageParams;
        // Pushing keeps the page being shown on the history stack, so the back icon returns to it.
        viewHolder.pushPage(this.pageParams);
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    /**
     * 初始化数据
     */
    private void initParams(Bundle savedInstanceState) {
        // Saved state wins only when it holds a url. Otherwise the url, title and fromNewsPaper
        // are refilled from the intent.
        pageParams = new PageParams();
        if (savedInstanceState != null) {
            //加载保存的url和title
            pageParams.url = savedInstanceState.getString("data");
            pageParams.title = savedInstanceState.getString("link_title");
            pageParams.fromNewsPaper = savedInstanceState.getBoolean("from_news_paper");
            // Missing keys default to allowShare true and importNativeJs false, matching the
            // PageParams defaults.
            pageParams.allowShare = savedInstanceState.getBoolean("allow_share", true);
            pageParams.importNativeJs = savedInstanceState.getBoolean("import_native_js", false);
        }
        if (TextUtils.isEmpty(pageParams.url)) {
            Intent intent = getIntent();
            if (intent != null) {
                pageParams.url = intent.getStringExtra("data");
                pageParams.title = intent.getStringExtra("link_title");
                pageParams.fromNewsPaper = intent.getBooleanExtra("from_news_paper", false);
                if (TextUtils.isEmpty(pageParams.url)) {
                    // When the extra is missing, the url is the data Uri as a string. LinkControl
                    // reads from that Uri whether sharing is allowed and whether the native
                    // JavaScript bridge is needed.
                    Uri data = getIntent().getData();
                    if (data != null) {
                        pageParams.url = data.toString();
                        LinkControl linkControl = new LinkControl(data);
                        pageParams.allowShare = linkControl.isAllowShare();
                        pageParams.importNativeJs = linkControl.isImportNativeJs();
                    }
                }
            }
        }
    }

    /**
     * 保存已加载的request url和title
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty strings and a true fromNewsPaper are written. On restore, getString gives
        // null and getBoolean false for missing keys, which initParams treats as empty and not
        // from the newspaper. The saved request is the activity's latest pushed one, not a page
        // reached with the back icon.
        if (!TextUtils.isEmpty(pageParams.url)) {
            outState.putString("data", pageParams.url);
        }
        if (!TextUtils.isEmpty(pageParams.title)) {
            outState.putString("link_title", pageParams.title);
        }
        if (pageParams.fromNewsPaper) {
            outState.putBoolean("from_news_paper", pageParams.fromNewsPaper);
        }
        outState.putBoolean("allow_share", pageParams.allowShare);
        outState.putBoolean("import_native_js", pageParams.importNativeJs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed with the activity, so its pausable processing follows
        // the activity's lifecycle.
        viewHolder.mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyValueStore.getInstance().remove("ltj_js_share_bean");//清除javascript键值对
        // The web view is hidden and detached from its parent before removeAllViews,
        // stopThreadPool and destroy run in that order, so it is out of the view tree when
        // destroyed.
        viewHolder.mWebView.setVisibility(View.GONE);
        if (viewHolder.mWebView.getParent() != null && viewHolder.mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewHolder.mWebView.getParent()).removeView(viewHolder.mWebView);
        }
        viewHolder.mWebView.removeAllViews();
        viewHolder.mWebView.stopThreadPool();
        viewHolder.mWebView.destroy();
        clearCookies();
    }

    /**
     * createInstance is called on every API level, while removeAllCookie runs only on Lollipop and
     * later.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * 二维码识别后显示框
     */
    public void showScanResult(String resultCode, boolean isPicScan) {
        // Analytics is recorded first. Then a bottom sheet with the result is shown on the top
        // activity, cast to AppCompatActivity, with this activity passed as its source.
        trackScanAnalytics(resultCode, isPicScan);
        ScanerBottomFragment.newInstance()
                .setActivity((AppCompatActivity) AppUtils.getTopActivity())
                .setPicScan(isPicScan)
                .setSourceActivity((Activity) this)
                .show(resultCode);
    }

    /**
     * 点击识别二维码埋点
     */
    private void trackScanAnalytics(String resultCode, boolean isPicScan) {
        // Only picture scans are tracked; any other scan sends nothing here.
        if (isPicScan) {
            Analytics.newBuilder(AppUtils.getContext(), "800024", "800024", "PictureRelatedOperation", false)
                    .setEventName("识别二维码图片")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("外链页")
                    .setOtherInfo(Analytics.newParams().put("mediaURL", resultCode).toString())
                    .putPageType("新闻详情页")
                    .putOperationType("识别二维码")
                    .build().send();
        }
    }

    /**
     * One page request. Its defaults are: sharing allowed, no native JavaScript bridge, red bar
     * because fromNewsPaper is false, and null url and title.
     */
    static class PageParams {
        private String url;
        private String title;
        private boolean fromNewsPaper = false;
        private boolean allowShare = true;
        private boolean importNativeJs = false;
    }

    /**
     * Owns the bound views and the page stack. pageParams is the page on screen and history holds
     * the pages it covered, latest on top.
     */
    static class ViewHolder {
        private BaseActivity activity;
        private Stack<PageParams> history = new Stack<>();
        private PageParams pageParams;
        @BindView(R.id.tv_white_title)
        TextView mTvWhiteTitle;
        @BindView(R.id.iv_white_share)
        ImageView mIvWhiteShare;
        @BindView(R.id.top_bar_white)
        FrameLayout mTopBarWhite;
        @BindView(R.id.tv_red_title)
        TextView mTvRedTitle;
        @BindView(R.id.iv_red_share)
        ImageView mIvRedShare;
        @BindView(R.id.top_bar_red)
        FrameLayout mTopBarRed;
        @BindView(R.id.web_view)
        ZBWebView mWebView;

        /**
         * Mirrors the shown page's fromNewsPaper and decides which title view setTitle2 and
         * getTitle use.
         */
        private boolean whiteBarMode;
        private ZBJsInterface jsInterface;
        /**
         * Tracks whether "ltj" is registered, so add and remove each act only on a change of
         * state; jsInterface is created once and reused.
         */
        private boolean jsBridgeAttached;

        public ViewHolder(BaseActivity activity) {
            // Binding must come first, because initWebView uses mWebView, which is null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, activity);
            this.activity = activity;
            initWebView();
        }

        private void initWebView() {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The page's own title shows only when the request has no title, since
                    // setTitle2 prefers its second argument.
                    setTitle2(title, ViewHolder.this.pageParams != null ? ViewHolder.this.pageParams.title : null);
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {

                // True between onPageStarted and onPageFinished. A url requested in that window,
                // such as a redirect, loads in place instead of being routed.
                private boolean pageLoading;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pageLoading = true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pageLoading = false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!TextUtils.isEmpty(url)) {
                        Uri parse = Uri.parse(url);
                        // Schemes other than http and https get the default result. For example, a
                        // tel: link returns here, while an https link reaches the checks below.
                        if (parse != null && !TextUtils.equals(parse.getScheme(), "http") && !TextUtils.equals(parse.getScheme(), "https")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        if (pageLoading) {
                            view.loadUrl(url);
                        } else {
                            // A throttled tap returns true, so nothing opens. Otherwise Router
                            // gets the url with fromNewsPaper in the extras. If Router handles it
                            // the web view stays put; if not, the default false result lets the
                            // web view load the url itself.
                            if (CallerThrottle.isThrottledDefault()) return true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_news_paper", pageParams.fromNewsPaper);
                            if (Router.with(view.getContext()).setExtras(bundle).to(url))
                                return true;
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }

        /**
         * The red and white bars are exclusive. In white mode the white title is invisible, yet
         * setTitle2 still writes its text, and getTitle reads that text for sharing.
         */
        private void updateTopBarStyle(boolean whiteBarMode) {
            this.whiteBarMode = whiteBarMode;
            mTopBarRed.setVisibility(whiteBarMode ? View.GONE : View.VISIBLE);
            mTopBarWhite.setVisibility(whiteBarMode ? View.VISIBLE : View.GONE);
            if (whiteBarMode) {
                mTvWhiteTitle.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * title2 wins whenever it is non-empty, and title is the fallback. Example: ("News", null)
         * shows "News", and ("News", "Offer") shows "Offer".
         */
        public void setTitle2(String title, String title2) {
            if (whiteBarMode) {
                mTvWhiteTitle.setText(!TextUtils.isEmpty(title2) ? title2 : title);
            } else {
                mTvRedTitle.setText(!TextUtils.isEmpty(title2) ? title2 : title);
            }
        }

        public String getTitle() {
            String title = null;
            if (whiteBarMode) {
                if (mTvWhiteTitle.getText() != null) {
                    title = mTvWhiteTitle.getText().toString();
                }
            } else {
                if (mTvRedTitle.getText() != null) {
                    title = mTvRedTitle.getText().toString();
                }
            }
            return title;
        }

        /**
         * 开始请求一个页面,当前页面压入堆栈
         */
        public void pushPage(PageParams url) {
            // A null request is ignored without touching the stack.
            if (url == null) {
                return;
            }
            if (pageParams != null) {
                history.push(pageParams);
            }
            showPage(url);
        }

        /**
         * Serves both new pages and pages popped by the back icon. It never pushes, so the stack
         * grows only in pushPage.
         */
        private void showPage(PageParams params) {
            this.pageParams = params;
            updateTopBarStyle(params.fromNewsPaper);
            if (whiteBarMode) {
                // In white mode the share icon is shown regardless of allowShare; in red mode
                // allowShare decides.
                mIvWhiteShare.setVisibility(View.VISIBLE);
            } else {
                mIvRedShare.setVisibility(params.allowShare ? View.VISIBLE : View.GONE);
            }
            // An empty page title makes the request title show at once; the page's title replaces
            // it later only when the request has none.
            setTitle2("", params.title);
            // The web view's own history is cleared before each load, so moving between requests
            // relies only on the history stack.
            mWebView.clearHistory();
            mWebView.loadUrl(params.url);
            // The bridge is present for newspaper pages and for links whose LinkControl asked for
            // it. It is removed for every other page, including pages reached with the back icon.
            if (params.importNativeJs || params.fromNewsPaper) {
                addJsBridge();
            } else {
                removeJsBridge();
            }
        }

        private void addJsBridge() {
            if (!jsBridgeAttached) {
                if (jsInterface == null) {
                    jsInterface = new ZBJsInterface(mWebView);
                }
                mWebView.addJavascriptInterface(jsInterface, "ltj");
                jsBridgeAttached = true;
            }
        }

        private void removeJsBridge() {
            if (jsBridgeAttached) {
                mWebView.removeJavascriptInterface("ltj");
                jsBridgeAttached = false;
            }
        }

        //点击分享
        @OnClick({R.id.iv_red_share, R.id.iv_white_share})
        public void onShareClick(View view) {
            // When CallerThrottle reports throttling, the tap is dropped before any analytics or
            // share request.
            if (CallerThrottle.isThrottledDefault()) return;
            // The title is whatever setTitle2 last wrote to the current bar's view; an empty title
            // falls back to a fixed share title.
            String title = getTitle();
            String targetUrl = pageParams.url;
            // Nothing is tracked or shared for a page without a url.
            if (!TextUtils.isEmpty(targetUrl)) {
                OutSizeAnalyticsBean bean = OutSizeAnalyticsBean.getInstance()
                        .setObjectType(ObjectType.NewsType)
                        .setPageType("外链页")
                        .setOtherInfo(Analytics.newParams().put("mediaURL", targetUrl).toString());

                //点击分享埋点
                Analytics.newBuilder(AppUtils.getContext(), "800018", "800018", "AppTabClick", false)
                        .setEventName("点击分享")
                        .setObjectType(ObjectType.NewsType)
                        .setPageType("外链页")
                        .setOtherInfo(Analytics.newParams().put("mediaURL", targetUrl).toString())
                        .putPageType("新闻详情页")
                        .putClickTabName("分享")
                        .build()
                        .send();
                UmengShareHelper.getInstance().share3(
                        UmengShareBean
                                .getInstance()
                                .setSingle(false)
                                .setNeedScored(false)
                                .setImgUri("")
                                .setNeedScored(false)
                                .setTitle(!TextUtils.isEmpty(title) ? title : "看礼堂家，拿积分好礼")
                                .setTargetUrl(targetUrl)
                                .setAnalyticsBean(bean)
                                .setEventName("NewsShare")
                                .setShareType("文章"));
            }
        }

        // 返回键
        @OnClick({R.id.iv_red_back, R.id.iv_white_back})
        public void onBackClick(View view) {
            // The click is tracked before navigating, with the url of the page being left.
            Analytics.newBuilder(AppUtils.getContext(), "800001", "800001", "AppTabClick", false)
                    .setEventName("点击返回")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("外链页")
                    .setOtherInfo(Analytics.newParams().put("mediaURL", pageParams.url).toString())
                    .putPageType("外链页")
                    .putClickTabName("返回")
                    .build()
                    .send();
            // Back walks the request stack. With pages left it pops and shows the previous one;
            // with none it hands off to the activity. Example: launch A, new intent B, back shows
            // A, back again leaves.
            if (history.isEmpty()) {
                activity.onBackPressed();
            } else {
                showPage(history.pop());
            }
        }
    }
}
