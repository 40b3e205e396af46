/*
 * Shows the points-mall web page on top of the base browser and routes the mall's special links to
 * native actions. The start url comes from the "data" extra. When it contains "autologin", only
 * its "redirect" query value is kept. After a login broadcast, that value is sent to the mall
 * login API, and the returned url replaces it and is loaded. Links are checked in a fixed order:
 * external links, the current url, then task-list, new-page and back-to-root markers. A JavaScript
 * bridge lets the page start login, copy a coupon code and supply share data.
 */
package cn.torvavel.news.user.shop;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.torvavel.news.user.base.ScoreShopResponse;
import cn.torvavel.news.user.constants.LoginConstants;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.utils.AppUtils;

public class ShopActivity extends TempBrowserActivity {
    /**
     * Broadcast action that tells paused shop pages to finish.
     */
    public static final String ACTION_FINISH = "action_finish";
    private BroadcastReceiver loginReceiver;
    private BroadcastReceiver finishReceiver;
    private String url;
    private View shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Fetches the mall url again only for a logged-in user, sending the redirect value
                // kept from onCreate.
                if (UserBiz.get().isLoginUser()) {
                    fetchRedirectUrl(url);
                }
            }
        };
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_FINISH.equals(intent.getAction())) {
                    // Finishes only for ACTION_FINISH, the one action this receiver is registered
                    // with.
                    getActivity().finish();
                }
            }
        };
        // The login receiver stays registered from create to destroy, so a login finished on
        // another screen still reloads this page.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter(LoginConstants.LoginActions.LOGIN_RECEIVER_ACTION));

        // The launch intent must carry an extras bundle here; DuiBaActivity and the dbnewopen
        // branch both supply one. For example, a url containing "autologin" with redirect=R leaves
        // url as R, while a url without "autologin" is kept as it is.
        url = getIntent().getExtras().getString("data");
        if (!TextUtils.isEmpty(url) && url.contains("autologin")) {
            Uri uri = Uri.parse(url);
            url = uri.getQueryParameter("redirect");
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // The share view starts invisible and becomes visible once the page reports share data
        // through onShare. The title view is handed to the parent so the page-title callback fills
        // this bar.
        DefaultTopBarHolder titleHolder = new DefaultTopBarHolder(this, true);
        setTitleView(titleHolder.getTitleView());
        shareView = titleHolder.getShareView();
        shareView.setVisibility(View.INVISIBLE);
        return titleHolder.getView();
    }

    @Override
    public boolean onBackClick(View v) {
        // Returning false means back never walks the web history on this page, unlike the parent's
        // handler.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The finish receiver is registered only while this page is paused. An ACTION_FINISH sent
        // by the foreground shop page therefore reaches the shop pages beneath it but not the
        // sender.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    @Override
    protected void configureWebView(WebView webView) {
        // Registers the bridge under the name duiba_app, which the script run in onPageFinished
        // calls.
        webView.addJavascriptInterface(new ShopJavaScriptObject(), "duiba_app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result;
                if (isExternalLink(url)) {
                    Router.with(getActivity()).to(url);
                    result = true;
                } else {
                    // A link equal to the current mall url is loaded directly rather than through
                    // the default handling.
                    if (TextUtils.equals(ShopActivity.this.url, url)) {
                        ShopActivity.this.webView.loadUrl(url);
                        result = true;
                    } else if (url.contains("zjxw_js_showTaskList")) {
                        if (UserBiz.get().isLoginUser()) {
                            Router.with(getActivity()).toPath("/user/center/score");
                        } else {
                            Toast.makeText(AppUtils.getApplication(), "请先登录", Toast.LENGTH_SHORT).show();
                        }
                        result = true;
                    } else if (url.contains("dbnewopen")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", url);
                        Router.with(getActivity()).setExtras(bundle).toPath("/user/center/score/real/shop");
                        if (!TextUtils.isEmpty(ShopActivity.this.url)) {
                            Uri uri = Uri.parse(ShopActivity.this.url);
                            String redirect = uri.getQueryParameter("redirect");
                            if (!TextUtils.isEmpty(redirect) && url.contains(redirect)) {
                                finish();
                            }
                        }
                        result = true;
                    } else if (url.contains("dbbackroot")) {
                        //发送关闭页面广播
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ShopActivity.ACTION_FINISH));
                        // The broadcast finishes the paused shop pages beneath this one. This page
                        // is resumed, so its own receiver is not registered, and it closes through
                        // the explicit finish after routing the link.
                        Router.with(getActivity()).to(url);
                        finish();
                        result = true;
                    } else {
                        // Any other link gets WebViewClient's default decision.
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, asks the page to pass the content of its duiba-share-url
                // meta tag to onShare. If the tag is absent, the script throws inside the page and
                // onShare is not called.
                view.loadUrl("javascript:window.duiba_app." +
                        "onShare(document.querySelector('meta[name=" + '"' + "duiba-share-url" + '"' + "]').getAttribute('content'));");
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Links containing "zjxw_control" or "external_link=true" leave the web view and go through
     * the router; an empty url counts as internal.
     */
    private boolean isExternalLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("zjxw_control")
                || url.contains("external_link=true");
    }

    private void fetchRedirectUrl(String redirectUrl) {
        new GetTask<ScoreShopResponse.DataBean>(new EmptyCallback<ScoreShopResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreShopResponse.DataBean data) {
                onUrlLoaded(data);
            }

            public void onUrlLoaded(ScoreShopResponse.DataBean data) {
                // The returned url becomes this page's url, so a later link equal to it is loaded
                // directly by the url check in shouldOverrideUrlLoading.
                ShopActivity.this.url = data.url;
                ShopActivity.this.webView.loadUrl(ShopActivity.this.url);
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                // Only error code 50002 shows a dialog with the server message; other errors get
                // only the base callback's handling.
                if (errorCode == 50002) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(msg).setPositiveButton("关闭", null).show();
                }
            }
        }) {

            @Override
            protected void onSetupParams(Object... args) {
                put("redirect", args[0]);
            }

            @Override
            protected String getApi() {
                return "/api/duiba/score_mall_login";
            }
        }.exe(redirectUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered when the page is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }


    /**
     * Exposed to page scripts as window.duiba_app; it also acts as the share button's click
     * listener. Its four share slots hold, in order, target url, image, title and text. They start
     * with a default title and empty strings elsewhere.
     */
    private class ShopJavaScriptObject implements View.OnClickListener {


        /**
         * 分享链接,缩略图,标题,内容以'|'分割
         */
        private String[] shareInfo = new String[]{"", "", "看浙江新闻，拿积分好礼", ""};

        /**
         * Bridge methods are called on a WebView thread rather than the UI thread. That is why
         * onShare posts view changes through runOnUiThread and locks shareInfo, which onClick also
         * locks.
         */
        @JavascriptInterface
        public void login() {
            //调用登录
            Router.with(getActivity()).toPath("/login/LoginActivity");
        }

        @JavascriptInterface
        public void copyCode(String code) {
            // Copies the code to the system clipboard as plain text with no label, then confirms
            // with a long toast.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, code);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(AppUtils.getApplication(), "复制券码成功!", Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void onShare(String jsStr) {
            // Empty input changes nothing. Any non-empty string shows the share button, even if
            // none of its parts fills a slot.
            if (!TextUtils.isEmpty(jsStr)) {
                if (null != shareView) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareView.setVisibility(View.VISIBLE);
                            shareView.setOnClickListener(ShopJavaScriptObject.this);
                        }
                    });
                }
                // Splits on a literal bar. For example, "u|img||" gives four parts: u and img fill
                // slots 0 and 1, and the empty parts leave slots 2 and 3 as they were. Parts that
                // are empty or equal to "null" never overwrite a slot, and parts past the fourth
                // are ignored.
                String[] strings = TextUtils.split(jsStr, "\\|");
                if (null != strings && strings.length > 0) {
                    synchronized (shareInfo) {
                        for (int i = 0; i < strings.length && i < shareInfo.length; i++) {
                            if (!TextUtils.isEmpty(strings[i]) && !TextUtils.equals("null", strings[i])) {
                                shareInfo[i] = strings[i];
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Holding the same lock as onShare means a click never reads the slots while they are
            // half updated.
            synchronized (shareInfo) {
                UmengShareHelper.getInstance()
                        .share3(UmengShareBean.getInstance()
                                .setSingle(false)
                                .setNeedScored(false)
                                .setTargetUrl(shareInfo[0])
                                .setImgUri(shareInfo[1])
                                .setTitle(shareInfo[2])
                                .setTextContent(shareInfo[3])
                                .setNeedScored(false));
            }
        }
    }
}
