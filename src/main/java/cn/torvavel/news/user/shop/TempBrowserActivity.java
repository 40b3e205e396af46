/*
 * Base web page activity. It reads its start url, title and flags from saved state or the
 * launching intent, builds a top bar and web view, and loads the url. Subclasses hook in through
 * configureWebView, which runs after the web view is found and before the url loads, and through
 * setTitleView. The share button logs an analytics event and shares the current url with the link
 * title or page title. Back steps through web history first. A stored "zjxw_js_share_bean" entry
 * is removed on create, on a new intent and on destroy.
 */
package cn.torvavel.news.user.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.torvavel.news.user.R;

import cn.torvavel.news.analytics.Analytics;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.OnBackClickListener;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.common.base.toolbar.holder.NewsPaperTopBarHolder;
import com.selrovel.core.common.biz.LinkControl;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.ui.UmengUtils.OutSizeAnalyticsBean;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.ui.widget.web.ZBJsInterface;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;

public class TempBrowserActivity extends BaseActivity implements OnBackClickListener {
    /**
     * Start url, kept across recreation through onSaveInstanceState.
     */
    private String dataUrl;
    /**
     * When non-empty, shown in place of the page's own title and used as the share title.
     */
    private String linkTitle;
    private TextView titleView;
    protected ZBWebView webView;
    /**
     * These flags come from saved state, the intent or LinkControl. They choose the top bar kind,
     * whether the default bar shows sharing, and whether the native zjxw bridge is added.
     */
    private boolean fromNewsPaper;
    private boolean importNativeJs;
    private boolean allowShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so every field is already set when base-class
        // setup runs.
        readArguments(savedInstanceState);
        //进入页面清空分享数据
        KeyValueStore.get().remove("zjxw_js_share_bean");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_activity_browser);
        initViews();
        // The url loads right after configureWebView, so subclass clients and bridges are in place
        // for the first page.
        webView.loadUrl(dataUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A non-empty link title overrides every page title; otherwise each title the page
                // reports replaces the bar text.
                if (!TextUtils.isEmpty(linkTitle)) {
                    titleView.setText(linkTitle);
                } else {
                    titleView.setText(title);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent clears stored share data too, but arguments are not read again and the page
        // is not reloaded.
        KeyValueStore.get().remove("zjxw_js_share_bean");
    }

    @Override
    public boolean isShowTopBar() {
        return true;
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // Newspaper pages get a bar whose title stays invisible; other pages get the default bar
        // with allowShare passed in. Both wire the same share listener.
        if (fromNewsPaper) {
            NewsPaperTopBarHolder fullHolder = new NewsPaperTopBarHolder(this, true);
            titleView = fullHolder.getTitleView();
            titleView.setVisibility(View.INVISIBLE);
            fullHolder.getShareView().setOnClickListener(shareClickListener);
            return fullHolder.getView();
        } else {
            DefaultTopBarHolder holder = new DefaultTopBarHolder(this, allowShare);
            titleView = holder.getTitleView();
            holder.getShareView().setOnClickListener(shareClickListener);
            return holder.getView();
        }
    }

    /**
     * Lets a subclass that builds its own bar direct page titles and share titles to its own title
     * view.
     */
    protected void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Repeated taps within the throttle's default window are ignored.
            if (CallerThrottle.isThrottledDefault()) {
                return;
            }

            // The link title wins when non-empty, then the bar's current text. An empty result
            // falls back to the default share title below.
            String title = "";
            if (TextUtils.isEmpty(linkTitle)) {
                if (titleView.getText() != null) {
                    title = titleView.getText().toString();
                }
            } else {
                title = linkTitle;
            }

            String targetUrl = webView.getUrl();

            // Nothing is logged or shared while the web view has no url yet.
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }


            OutSizeAnalyticsBean analyticsBean = OutSizeAnalyticsBean.getInstance()
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("外链页")
                    .setOtherInfo(Analytics.newParams().put("mediaURL", dataUrl).toString());
            Analytics.newBuilder(AppUtils.getContext(), "800018", "800018", "AppTabClick", false)
                    .setEventName("点击分享")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("外链页")
                    .setPageCategory("新闻详情页")
                    .setActionName("分享")
                    .setOtherInfo(Analytics.newParams().put("mediaURL", dataUrl).toString())
                    .build()
                    .send();

            UmengShareHelper.getInstance()
                    .share3(UmengShareBean.getInstance()
                            .setSingle(false)
                            .setNeedScored(false)
                            .setImgUri("")
                            .setNeedScored(false)
                            .setTitle(TextUtils.isEmpty(title) ? "看浙江新闻，拿积分好礼" : title)
                            .setTargetUrl(targetUrl)
                            .setAnalyticsBean(analyticsBean));
        }
    };

    private void readArguments(Bundle savedInstanceState) {


        // Saved state is read first; the intent is read only when that leaves dataUrl empty.
        if (savedInstanceState != null) {
            dataUrl = savedInstanceState.getString("data");
            linkTitle = savedInstanceState.getString("link_title");
            fromNewsPaper = savedInstanceState.getBoolean("from_news_paper");
            allowShare = savedInstanceState.getBoolean("allow_share");
            importNativeJs = savedInstanceState.getBoolean("import_native_js");
        }

        if (TextUtils.isEmpty(dataUrl)) {
            Intent intent = getIntent();
            if (intent != null) {
                dataUrl = intent.getStringExtra("data");
                linkTitle = intent.getStringExtra("link_title");
                // Through the "data" extra, allowShare and importNativeJs are not touched and keep
                // the values they already have.
                fromNewsPaper = intent.getBooleanExtra("from_news_paper", false);

                if (TextUtils.isEmpty(dataUrl)) {
                    // Without a "data" extra, the launching URI itself becomes the url, and
                    // LinkControl reads the share and native-JS flags from it.
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        dataUrl = uri.toString();
                        LinkControl linkControl = new LinkControl(uri);
                        allowShare = linkControl.isAllowShare();
                        importNativeJs = linkControl.isImportNativeJs();
                    }
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty url or title and a false fromNewsPaper are left out of the bundle;
        // readArguments then reads null or false, which equal the defaults.
        if (!TextUtils.isEmpty(dataUrl)) {
            outState.putString("data", dataUrl);
        }

        if (!TextUtils.isEmpty(linkTitle)) {
            outState.putString("link_title", linkTitle);
        }

        if (fromNewsPaper) {
            outState.putBoolean("from_news_paper", fromNewsPaper);
        }

        outState.putBoolean("allow_share", allowShare);
        outState.putBoolean("import_native_js", importNativeJs);
    }

    private void initViews() {
        webView = (ZBWebView) findViewById(R.id.web_view);
        // The zjxw bridge is added only when the flag is set, before the subclass hook runs.
        if (importNativeJs) {
            webView.addJavascriptInterface(new ZBJsInterface(webView), "zjxw");
        }
        configureWebView(webView);
    }

    // Hook for subclasses to set up the web view
    protected void configureWebView(WebView webView) {

    }

    @Override
    public boolean onBackClick(View v) {

        // The back event is logged only when there is a start url.
        if (!TextUtils.isEmpty(dataUrl)) {
            Analytics.newBuilder(AppUtils.getContext(), "800001", "800001", "AppTabClick", false)
                    .setEventName("点击返回")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("外链页")
                    .setOtherInfo(Analytics.newParams().put("mediaURL", dataUrl).toString())
                    .setPageCategory("新闻详情页")
                    .setActionName("返回")
                    .build()
                    .send();
        }

        // Back first walks the web history and consumes the click; with no history it returns
        // false and leaves the click unhandled.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view together with the activity; onResume resumes both in the same way.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base teardown, and the stored share data is removed
        // so it is not left behind for later pages.
        webView.destroy();
        //页面销毁,清空数据
        KeyValueStore.get().remove("zjxw_js_share_bean");
    }
}
