/*
 * Extends the platform WebView into a page host with a native bridge. It registers a WebJsBridge
 * under the JavaScript name "ltj", fixes its settings at construction, and wraps every
 * WebViewClient and WebChromeClient a caller sets, so its own handling runs around theirs: dialer
 * links, no-image mode, fullscreen video, file choosers and certificate errors. When attached to a
 * FragmentActivity it adds a headless StartHelperFragment, and activities launched through it
 * report back through mResultCallback, which answers file chooser callbacks and calls named
 * JavaScript functions on the page. Each callback_ltj_js_* method builds a javascript: URL and
 * posts loadUrl to the UI thread. Long-pressing an image downloads it and tries to decode a QR
 * code, reporting through the callback given to setLongClickCallBack.
 */
package com.selrovel.core.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.zxing.Result;
import com.selrovel.core.R;
import com.selrovel.core.common.constants.AgentConfig;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.manager.StorageManager;
import com.selrovel.core.common.manager.ThreadPoolManager;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ImageDownloader;
import com.selrovel.core.utils.ImageLoadScheduler;
import com.selrovel.core.utils.NetworkUtils;
import com.selrovel.core.utils.QrCodeDecoder;
import com.selrovel.core.utils.webjs.SerializableHashMap;
import com.selrovel.core.utils.webjs.WebJsCallback;
import com.selrovel.core.utils.webjs.WebJsBridge;
import com.selrovel.core.utils.webjs.WebJsResultCallback;
import com.selrovel.core.ui.widget.web.WebLifecycleFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements WebJsCallback so the bridge created in configWebView can push results back into the
 * page through the callback_ltj_js_* and replace-image methods below.
 */
public class ZBWebView extends WebView implements WebJsCallback {

    /**
     * Caller-set flag that this class only stores and returns; nothing here changes behaviour
     * based on it.
     */
    private boolean isBrowserUrl;
    /**
     * Headless helper fragment created on the first attach to a FragmentActivity and reused on
     * later attaches; while it is null the chooser methods open no screen and no activity results
     * are routed.
     */
    private StartHelperFragment mCallBackMethodFragment;
    private static final String FRAGMENT_TAG
            = "webView_fragment_tag";
    /**
     * Request code shared by every file chooser path; its result is handled both by
     * ChromeClientWrapper.onActivityResult, to answer the WebView's pending callback, and by
     * mResultCallback, to pass the first picked URI to the page.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10;
    /**
     * Public request codes for activities that callers start through the helper fragment; when a
     * result returns, mResultCallback maps each code to a page callback.
     */
    public static final int LOGIN_RESULT_CODE = 20;
    public static final int IMAGE_PREVIEW_CODE = 21;
    public static final int VERIFICATION_RESULT_CODE = 22;
    public static final int MODIFICATION_RESULT_CODE = 23;
    /**
     * Image URL of the latest long-press scan with its size query removed; the asynchronous
     * download callbacks in getBitmap read it when they fire, so a newer long-press changes the
     * URL an older download reports.
     */
    private String mImgUrl = "";
    private ThreadPoolManager.ThreadPool pool;
    /**
     * Set through hasVideoUrl; when true, entering and leaving fullscreen video sends local
     * broadcasts.
     */
    private boolean mHasUrl = false;

    public boolean isBrowserUrl() {
        return isBrowserUrl;
    }

    public void setBrowserUrl(boolean browserUrl) {
        isBrowserUrl = browserUrl;
    }

    /**
     * Receiver for results delivered to the helper fragment; mResultCallback is the instance
     * installed on it.
     */
    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Receiver of long-press scan results; onLongClick starts a scan only when this is set.
     */
    private WebJsResultCallback mCallBack;

    public void setLongClickCallBack(WebJsResultCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Swaps the placeholder at one image position for its real URL and marks that position as
     * loaded in the bridge's imageFlags map. The index must be below the bridge's image URL count,
     * and the flag map size must be at least the index: with 3 URLs and a map of size 1, index 1
     * passes and puts key 1, while index 2 is skipped. The image preview result route calls this
     * for each position the preview marked true.
     */
    public void setPreviewIndex(int index) {
        WebJsBridge webJs = getWebJs();
        if (webJs != null) {
            if (webJs.getImageUrls() != null
                    && webJs.getImageUrls().length > index
                    && webJs.imageFlags != null
                    && webJs.imageFlags.getMap() != null
                    && webJs.imageFlags.getMap().size() >= index) {
                setReplacePic(index, webJs.getImageUrls()[index]);
                webJs.imageFlags.getMap().put(index, true);
            }
        }
    }

    /**
     * Sits between the WebView and the client a caller sets. Most callbacks forward to the wrapped
     * client first and then to the base class, while URL overriding, request interception and SSL
     * errors apply their own rules. Being static, it holds no reference to the enclosing view.
     */
    private static class WebClientWrapper extends WebViewClient {
        /**
         * Client supplied through ZBWebView.setWebViewClient; null until a caller sets one, in
         * which case only the defaults and this wrapper's own rules apply.
         */
        private WebViewClient webViewClient;

        public WebViewClient getWebViewClient() {
            return webViewClient;
        }

        public void setWebViewClient(WebViewClient viewClient) {
            this.webViewClient = viewClient;
        }

        /**
         * String overload. The wrapped client decides first; if it does not consume the URL, tel:,
         * sms: and mailto: links are handed to the system with ACTION_VIEW instead of being loaded
         * in the page, so "tel:123" opens the dialer and returns true. Any other URL returns false
         * and the WebView loads it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webViewClient != null) {
                boolean consumed = webViewClient.shouldOverrideUrlLoading(view, url);
                if (consumed) {
                    return consumed;
                }
            }
            if (url.startsWith("tel:")
                    || url.startsWith("sms:")
                    || url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * Request overload used on newer platforms. If the wrapped client declines, the base
         * implementation passes the URL string to the overload above, so the wrapped client's
         * string overload is asked as well and the tel:, sms: and mailto: handling still applies.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (webViewClient != null) {
                boolean consumed = webViewClient.shouldOverrideUrlLoading(view, request);
                if (consumed) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Wrapped client first, then the base class; the plain forwarding callbacks below follow
         * the same order.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (webViewClient != null) {
                webViewClient.onPageStarted(view, url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webViewClient != null) {
                webViewClient.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (webViewClient != null) {
                webViewClient.onLoadResource(view, url);
            }
            super.onLoadResource(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            if (webViewClient != null) {
                webViewClient.onPageCommitVisible(view, url);
            }
            super.onPageCommitVisible(view, url);
        }

        /**
         * In no-image mode, any request whose URL contains "?width=" or "?w=" gets a bundled PNG
         * instead of being fetched: ".../a.jpg?w=300" receives the placeholder, while ".../a.jpg"
         * returns null and loads normally. The wrapped client is not consulted in that mode.
         * Outside it, the wrapped client answers, or the base class when none is set.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            //TODO 配置是否开启无图模式
            if (AppConfig.get().isNoImageMode()) {
                if (url.toString().contains("?width=") || url.toString().contains("?w=")) {
                    try {
                        InputStream inputStream = AppUtils.getContext().getResources()
                                .openRawResource(R.mipmap.module_core_replace); //文件放在这个位置
                        // If opening the resource throws, response stays null and the request goes
                        // to the network as usual.
                        response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                response = webViewClient != null ?
                        webViewClient.shouldInterceptRequest(view, url) :
                        super.shouldInterceptRequest(view, url);
            }
            return response;
        }

        /**
         * Same rules as the string overload, with the URL read from the request.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = null;
            //TODO 配置是否开启无图模式
            if (AppConfig.get().isNoImageMode()) {
                if (request.getUrl().toString().contains("?width=") || request.getUrl().toString().contains("?w=")) {
                    try {
                        InputStream inputStream = AppUtils.getContext().getResources()
                                .openRawResource(R.mipmap.module_core_replace); //文件放在这个位置
                        response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                response = webViewClient != null ?
                        webViewClient.shouldInterceptRequest(view, request) :
                        super.shouldInterceptRequest(view, request);
            }
            return response;
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            if (webViewClient != null) {
                webViewClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(view, request, error);
            }
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (webViewClient != null) {
                webViewClient.onReceivedHttpError(view, request, errorResponse);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (webViewClient != null) {
                webViewClient.onFormResubmission(view, dontResend, resend);
            }
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (webViewClient != null) {
                webViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        /**
         * Each certificate error cancels the load here, and the wrapped client is not called, so a
         * caller's client has no say in SSL errors.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            if (webViewClient != null) {
                webViewClient.onReceivedClientCertRequest(view, request);
            }
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (webViewClient != null) {
                webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return webViewClient != null ? webViewClient.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (webViewClient != null) {
                webViewClient.onUnhandledKeyEvent(view, event);
            }
            super.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (webViewClient != null) {
                webViewClient.onScaleChanged(view, oldScale, newScale);
            }
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            if (webViewClient != null) {
                webViewClient.onReceivedLoginRequest(view, realm, account, args);
            }
            super.onReceivedLoginRequest(view, realm, account, args);
        }

    }

    /**
     * Non-static so it can read mHasUrl and the helper fragment and reach the enclosing view. It
     * adds fullscreen video, a video loading view and file choosers on top of the caller's chrome
     * client and forwards the other callbacks.
     */
    private class ChromeClientWrapper extends WebChromeClient {
        private WebChromeClient webChromeClient;
        /**
         * Pending single-URI callback from the older openFileChooser overloads; cleared once
         * answered.
         */
        private ValueCallback<Uri> mUploadMessage;
        /**
         * Pending multi-URI callback from onShowFileChooser; cleared once answered or replaced.
         */
        private ValueCallback<Uri[]> mUploadMessage21;
        /**
         * Fullscreen frame placed over the top activity's decor view while a video is shown;
         * videoView and customViewCallback are set and cleared together with it.
         */
        private FrameLayout container;
        private View videoView;
        private CustomViewCallback customViewCallback;

        public WebChromeClient getWebChromeClient() {
            return webChromeClient;
        }

        public void setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
        }

        /**
         * Forwards to the wrapped client only; the base method is not called.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(view, title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedIcon(view, icon);
            }
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
            }
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        /**
         * Casts the top activity's decor view to FrameLayout, so that activity's decor view must
         * be one.
         */
        protected FrameLayout getDecorView() {
            return (FrameLayout) AppUtils.getTopActivity().getWindow().getDecorView();
        }

        /**
         * Entering fullscreen video; the wrapped client is not called. With mHasUrl set, a
         * close-video broadcast goes out first. If a custom view is already shown, the new one is
         * declined by telling its callback it is hidden. Otherwise the top activity is forced to
         * landscape, the view is placed full size in a WebFullScreenContainer added over the decor
         * view, and the view and callback are kept for onHideCustomView.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mHasUrl) {
                Intent intent = new Intent(AppUtils.getString2(R.string.intent_action_close_video));
                LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(intent);
            }
            if (videoView != null) {
                callback.onCustomViewHidden();
                return;
            }
            FrameLayout decorView = getDecorView();
            Activity activity = AppUtils.getTopActivity();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            container = new WebFullScreenContainer(activity);
            container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            decorView.addView(container, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoView = view;
            customViewCallback = callback;
        }

        /**
         * Orientation overload: the caller's client and the base class decide, and the fullscreen
         * handling of the overload above is not used.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, requestedOrientation, callback);
            }
            super.onShowCustomView(view, requestedOrientation, callback);
        }

        /**
         * Undoes onShowCustomView. It broadcasts the open-video action when mHasUrl is set. If a
         * custom view is showing, it returns the top activity to portrait, removes the container,
         * clears the stored view, tells the WebView the view is hidden and makes this view visible
         * again; without a shown view it stops after the broadcast.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onHideCustomView() {
            if (mHasUrl) {
                Intent intent = new Intent(AppUtils.getString2(R.string.intent_action_open_video));
                LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(intent);
            }
            if (videoView == null) {
                return;
            }
            Activity activity = AppUtils.getTopActivity();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout decorView = getDecorView();
            decorView.removeView(container);
            container = null;
            videoView = null;
            customViewCallback.onCustomViewHidden();
            ZBWebView.this.setVisibility(VISIBLE);
        }

        /**
         * The base result is computed first, but the wrapped client's answer is returned whenever
         * a client is set; the JavaScript dialog callbacks below use the same pattern.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            boolean consume = super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            if (webChromeClient != null) {
                return webChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
            return consume;
        }

        @Override
        public void onRequestFocus(WebView view) {
            if (webChromeClient != null) {
                webChromeClient.onRequestFocus(view);
            }
            super.onRequestFocus(view);
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (webChromeClient != null) {
                webChromeClient.onCloseWindow(window);
            }
            super.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            boolean consume = super.onJsAlert(view, url, message, result);
            if (webChromeClient != null) {
                return webChromeClient.onJsAlert(view, url, message, result);
            }
            return consume;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            boolean consume = super.onJsConfirm(view, url, message, result);
            if (webChromeClient != null) {
                return webChromeClient.onJsConfirm(view, url, message, result);
            }
            return consume;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            boolean consume = super.onJsPrompt(view, url, message, defaultValue, result);
            if (webChromeClient != null) {
                return webChromeClient.onJsPrompt(view, url, message, defaultValue, result);
            }
            return consume;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            boolean consume = super.onJsBeforeUnload(view, url, message, result);
            if (webChromeClient != null) {
                return webChromeClient.onJsBeforeUnload(view, url, message, result);
            }
            return consume;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            if (webChromeClient != null) {
                webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
            }
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            if (webChromeClient != null) {
                webChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsHidePrompt();
            }
            super.onGeolocationPermissionsHidePrompt();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequest(request);
            }
            super.onPermissionRequest(request);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequestCanceled(request);
            }
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onJsTimeout() {
            return webChromeClient != null ? webChromeClient.onJsTimeout() : super.onJsTimeout();
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            if (webChromeClient != null) {
                webChromeClient.onConsoleMessage(message, lineNumber, sourceID);
            }
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return webChromeClient != null ? webChromeClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return webChromeClient != null ? webChromeClient.getDefaultVideoPoster() : super.getDefaultVideoPoster();
        }

        /**
         * Returns an empty full-size frame as the loading view for every video, without asking the
         * wrapped client.
         */
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout loading = new FrameLayout(AppUtils.getTopActivity());
            loading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return loading;
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            if (webChromeClient != null) {
                webChromeClient.getVisitedHistory(callback);
            }
            super.getVisitedHistory(callback);
        }

        /**
         * Single-argument chooser: without the helper fragment nothing is stored or launched.
         * Otherwise it keeps the callback and opens the system content picker limited to image
         * types. Its result returns under FILE_CHOOSER_RESULT_CODE, which onActivityResult answers
         * only from a "key_data" media list.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mCallBackMethodFragment != null) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                mCallBackMethodFragment.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }
        }

        /**
         * Stores the callback even without the helper fragment, then opens the media selection
         * route under FILE_CHOOSER_RESULT_CODE; the accept type is not used.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            if (mCallBackMethodFragment != null) {
                Router.from(mCallBackMethodFragment).toPath("/core/MediaSelectActivity", FILE_CHOOSER_RESULT_CODE);
            }
        }

        /**
         * Same as the two-argument form; the capture hint is also not used.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            if (mCallBackMethodFragment != null) {
                Router.from(mCallBackMethodFragment).toPath("/core/MediaSelectActivity", FILE_CHOOSER_RESULT_CODE);
            }

        }

        // For Android 5.0+
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            // Only a true answer from the wrapped client skips this wrapper's own chooser.
            boolean consume = webChromeClient != null && webChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            if (consume) {
                return true;
            }

            // An earlier multi-URI callback still pending is answered with null before it is
            // replaced, so the WebView is not left waiting on it.
            if (mUploadMessage21 != null) {
                mUploadMessage21.onReceiveValue(null);
                mUploadMessage21 = null;
            }

            mUploadMessage21 = filePathCallback;

            // Without the helper fragment nothing opens, and the stored callback waits until a
            // later chooser request answers it with null; true is returned either way.
            if (mCallBackMethodFragment != null) {
                Router.from(mCallBackMethodFragment).toPath("/core/MediaSelectActivity", FILE_CHOOSER_RESULT_CODE);
            }
            return true;
        }

        /**
         * Answers whichever chooser callback is pending. For FILE_CHOOSER_RESULT_CODE the picks
         * come from the "key_data" MediaEntity list whatever the resultCode: two items give a
         * two-element Uri array to the multi-URI callback and the first URI to the single-URI one.
         * A missing or empty list gives null to the multi-URI callback and leaves the single-URI
         * callback pending. For other codes only the single-URI callback is answered, with
         * data.getData() on RESULT_OK and null otherwise.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (mUploadMessage21 != null || mUploadMessage != null) {
                    Uri[] uris = null;
                    if (data != null) {
                        ArrayList<MediaEntity> mMedia = data.getParcelableArrayListExtra("key_data");
                        if (mMedia != null && !mMedia.isEmpty()) {
                            uris = new Uri[mMedia.size()];
                            for (int i = 0; i < mMedia.size(); i++) {
                                uris[i] = mMedia.get(i).getUri();
                            }
                        }
                    }
                    if (mUploadMessage21 != null) {
                        mUploadMessage21.onReceiveValue(uris);
                        mUploadMessage21 = null;
                    }
                    if (mUploadMessage != null) {
                        // If the first entity has a null URI, the single-URI callback is left
                        // pending instead of receiving null.
                        if (uris != null && uris[0] != null) {
                            mUploadMessage.onReceiveValue(uris[0]);
                            mUploadMessage = null;
                        }
                    }

                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }

    }

    /**
     * Returns the helper fragment, or null before the first attach to a FragmentActivity.
     */
    public WebLifecycleFragment getFragment() {
        return mCallBackMethodFragment;
    }

    /**
     * Fragment with no UI used only to host startActivityForResult, because a view cannot receive
     * activity results itself. Each result goes to the callback first and then to the base
     * fragment.
     */
    public static class StartHelperFragment extends WebLifecycleFragment {
        /**
         * Set when onAttachedToWindow creates the fragment; while null, results reach only the
         * base fragment.
         */
        ActivityResultCallback callback;

        public void setCallback(ActivityResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bridge registered as "ltj" in configWebView; it also holds the image URL list and the
     * loaded-image flags that setPreviewIndex reads.
     */
    private WebJsBridge webJs;
    private ChromeClientWrapper mChromeClientWrapper;
    private WebClientWrapper mWebClientWrapper;

    /**
     * Result router installed on the helper fragment. Each result first reaches the chrome wrapper
     * so a pending file chooser is answered, then the request code selects a page callback.
     */
    private ActivityResultCallback mResultCallback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (mChromeClientWrapper != null) {
                mChromeClientWrapper.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                case FILE_CHOOSER_RESULT_CODE:
                    if (data != null) {
                        // Only the first selected item reaches the page. An item without a usable
                        // URI sends an empty string, while a missing or empty list sends nothing.
                        ArrayList<MediaEntity> mMedia = data.getParcelableArrayListExtra("key_data");
                        if (mMedia != null && !mMedia.isEmpty()) {
                            if (mMedia.get(0) != null
                                    && mMedia.get(0).getUri() != null
                                    && !TextUtils.isEmpty(mMedia.get(0).getUri().toString())) {
                                callback_ltj_js_selectImage(mMedia.get(0).getUri().toString());
                            } else {
                                callback_ltj_js_selectImage("");
                            }

                        }
                    }
                    break;
                case LOGIN_RESULT_CODE:
                    // The outcome is read from the current login state, not from resultCode, so a
                    // cancelled screen still reports SUCCESS if the user was already logged in.
                    if (UserBiz.get().isLoginUser()) {
                        callback_ltj_js_login("SUCCESS");
                    } else {
                        callback_ltj_js_login("FAIL");
                    }
                    break;
                case IMAGE_PREVIEW_CODE:
                    // Only resultCode 1 counts. The returned map is walked by integer keys from 0
                    // to size minus one, and each true entry re-runs setPreviewIndex. The keys
                    // must be exactly that range with non-null values, since a missing key returns
                    // null, which cannot be unboxed to boolean.
                    if (resultCode == 1) {
                        if (data != null && data.hasExtra("map")) {
                            SerializableHashMap map2 = (SerializableHashMap) data.getSerializableExtra("map");
                            HashMap<Integer, Boolean> map = map2.getMap();
                            for (int i = 0; i < map.size(); i++) {
                                if (map.get(i)) {
                                    setPreviewIndex(i);
                                }
                            }
                        }
                    }
                    break;
                case VERIFICATION_RESULT_CODE:
                    // Certification state from UserBiz decides, not resultCode.
                    if (UserBiz.get().isCertification()) {
                        callback_ltj_js_bindmobile("SUCCESS");
                    } else {
                        callback_ltj_js_bindmobile("FAIL");
                    }
                    break;
                case MODIFICATION_RESULT_CODE:
                    // Here resultCode decides: RESULT_OK reports SUCCESS, and anything else,
                    // including a cancel, reports FAIL.
                    if (resultCode == Activity.RESULT_OK) {
                        callback_ltj_js_modifyMobile("SUCCESS");
                    } else {
                        callback_ltj_js_modifyMobile("FAIL");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On SDK 19 and below, the platform's own script interfaces with these three names are removed
     * before configuration. Each constructor repeats this and then calls init.
     */
    public ZBWebView(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT <= 19) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
        }
        init();
    }

    public ZBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT <= 19) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
        }
        init();
    }

    public ZBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT <= 19) {
            super.removeJavascriptInterface("searchBoxJavaBridge_");
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
        }
        init();
    }

    public WebJsBridge getWebJs() {
        return webJs;
    }

    private void init() {
        // Settings and the bridge come first. The wrappers are then registered through super,
        // because this class's own setters only store a client inside an existing wrapper and
        // would fail while the wrappers are still null.
        configWebView();
        // set custom chrome client to add additional features
        super.setWebChromeClient(mChromeClientWrapper = new ChromeClientWrapper());
        super.setWebViewClient(mWebClientWrapper = new WebClientWrapper());
    }

    /**
     * Fixes the settings for the life of the view: JavaScript with the bridge, a wide viewport
     * fitted to the screen, zoom off, DOM storage, database and app cache under the app's cache
     * path, mixed content in compatibility mode, media playback without a user gesture, and the
     * app's agent string appended to the user agent. The cache mode is picked once, from the
     * network state at construction.
     */
    private void configWebView() {
        WebSettings settings = getSettings();
        requestFocus(View.FOCUS_DOWN);
        //设置是否可以运行JavaScript
        settings.setJavaScriptEnabled(true);
        // Exposes the bridge to pages as window.ltj; the bridge is given this view so it can call
        // back into it.
        addJavascriptInterface(webJs = new WebJsBridge(this), "ltj");
        //设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSavePassword(false); //屏蔽密码保存提示
        //设置是否开启缩放
        settings.setSupportZoom(false);
        //根据网络状态设置缓存模式
        if (NetworkUtils.isNetworkAvailable()) {
            // When online, the app's no-cache switch selects LOAD_NO_CACHE; otherwise normal HTTP
            // caching applies.
            if (AppUtils.isNoCacheMode()) {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }

        } else {
            // When offline, cached copies are used even if stale, and the network is tried only
            // for what is not cached.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //设置是否缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cacheDirPath = StorageManager.get().getCachePath();
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        String userAgentString = settings.getUserAgentString();
        // Appends to the platform string, giving "<platform agent>; <app agent>", so the standard
        // browser tokens stay in front.
        settings.setUserAgentString(userAgentString + "; " + AgentConfig.userAgentProvider.getUserAgent());

    }

    /**
     * Each attach adds the helper fragment under FRAGMENT_TAG to the hosting FragmentActivity,
     * reusing the same instance after the first time. commitAllowingStateLoss lets the commit go
     * through even after the activity has saved its state. Exceptions are printed and swallowed so
     * the view still attaches. Hosts that are not a FragmentActivity get no helper, so no chooser
     * screen opens and no results are routed.
     */
    @Override
    protected void onAttachedToWindow() {
        try {
            if (getContext() instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                if (mCallBackMethodFragment == null) { //没有就创建
                    mCallBackMethodFragment = new StartHelperFragment();
                    mCallBackMethodFragment.setCallback(mResultCallback);
                }
                fragmentManager.beginTransaction().add(mCallBackMethodFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttachedToWindow();
    }

    /**
     * Removes the helper fragment on detach unless the activity is already destroyed. The instance
     * and its callback are kept, so the next attach adds the same fragment again.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity act = (FragmentActivity) getContext();
                FragmentManager fragmentManager = act.getSupportFragmentManager();
                if (mCallBackMethodFragment != null && !act.isDestroyed()) {
                    fragmentManager.beginTransaction().remove(mCallBackMethodFragment).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置WebChromeClient
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The caller's client is stored inside the wrapper rather than replacing it, so the
        // wrapper's own handling always runs; passing null just removes the caller's client.
        mChromeClientWrapper.setWebChromeClient(client);
    }

    /**
     * 设置WebViewClient
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Same arrangement for the view client.
        mWebClientWrapper.setWebViewClient(client);
    }

    @Override
    protected void onScrollChanged(int w, int h, int oldw, int oldh) {
        super.onScrollChanged(w, h, oldw, oldh);
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Calls the page's replaceImage with the index and escaped URL, so index 2 with a.jpg runs
     * javascript:replaceImage('2','a.jpg'). loadUrl is posted to the UI thread, so callers off
     * that thread can use this.
     */
    @Override
    public void setReplacePic(final int i, final String url) {
        final String urlTemp = "javascript:replaceImage('" + i + "','" + escapeJs(url) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Same as setReplacePic, but calls the page's replaceAImage.
     */
    @Override
    public void setReplaceAPic(final int i, final String url) {
        final String urlTemp = "javascript:replaceAImage('" + i + "','" + escapeJs(url) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * The callback_ltj_js_* methods all follow one pattern: the page function of the same name is
     * called with each string argument escaped and single-quoted, and loadUrl is posted to the UI
     * thread. This one receives SUCCESS or FAIL from the verification result route.
     */
    @Override
    public void callback_ltj_js_bindmobile(final String result) {
        final String urlTemp = "javascript:callback_ltj_js_bindmobile('" + escapeJs(result) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_modifyMobile(final String result) {
        final String urlTemp = "javascript:callback_ltj_js_modifyMobile('" + escapeJs(result) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Booleans are not escaped because they can only print true or false; the page receives them
     * as the strings 'true' or 'false', not as booleans.
     */
    @Override
    public void callback_ltj_js_isUserBindMobile(final boolean bindMobile) {
        final String urlTemp = "javascript:callback_ltj_js_isUserBindMobile('" + bindMobile + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Same boolean-as-string form as above.
     */
    @Override
    public void callback_ltj_js_isUserRealLogin(final boolean bindMobile) {
        final String urlTemp = "javascript:callback_ltj_js_isUserRealLogin('" + bindMobile + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }


    /**
     * backJson arrives in the page as a quoted string, so the page must parse it itself; escaping
     * keeps its quotes and backslashes intact inside the literal.
     */
    @Override
    public void callback_ltj_js_inputComment(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_inputComment('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_reweet(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_reweet('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_follow(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_follow('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Receives SUCCESS or FAIL from the login result route in mResultCallback.
     */
    @Override
    public void callback_ltj_js_login(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_login('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Two escaped arguments, title first and then the message.
     */
    @Override
    public void callback_ltj_js_showAlert(final String title, final String msg) {
        final String urlTemp = "javascript:callback_ltj_js_showAlert('" + escapeJs(title) + "', '" + escapeJs(msg) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }


    /**
     * Receives the first picked image URI, or an empty string, from the file chooser result route.
     */
    @Override
    public void callback_ltj_js_selectImage(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_selectImage('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Joins the URIs with commas into one string, so {a, b} sends 'a,b'. An empty array sends an
     * empty string, and a null array sends the text null after escaping.
     */
    @Override
    public void callback_ltj_js_selectImage(final String[] uris) {
        final String urlTemp = "javascript:callback_ltj_js_selectImage('"
                + escapeJs(uris == null ? null : TextUtils.join(",", uris)) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_startRecord(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_startRecord('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }


    @Override
    public void callback_ltj_js_getLocationInfo(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_getLocationInfo('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * File id first, then its URL, each escaped into its own argument.
     */
    @Override
    public void callback_ltj_js_fileUpload(final String stored_file_id, final String stored_file_url) {
        final String urlTemp = "javascript:callback_ltj_js_fileUpload('" + escapeJs(stored_file_id) + "', '" + escapeJs(stored_file_url) + "')";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Single escaped value passed straight through to the page.
     */
    @Override
    public void callback_ltj_js_getKeyValue(final String value) {
        final String urlTemp = "javascript:callback_ltj_js_getKeyValue('" + escapeJs(value) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_getRealAccountId(final String realAccountId) {
        final String urlTemp = "javascript:callback_ltj_js_getRealAccountId('" + escapeJs(realAccountId) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_getRealSessionId(final String realSessionId) {
        final String urlTemp = "javascript:callback_ltj_js_getRealSessionId('" + escapeJs(realSessionId) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    @Override
    public void callback_ltj_js_getRealLoginName(final String realLoginName) {
        final String urlTemp = "javascript:callback_ltj_js_getRealLoginName('" + escapeJs(realLoginName) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * The theme flag reaches the page as 'true' or 'false'.
     */
    @Override
    public void callback_ltj_js_isAppOpenNightTheme(final boolean isDark) {
        final String urlTemp = "javascript:callback_ltj_js_isAppOpenNightTheme('" + isDark + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Three escaped arguments in the order type, deviceId, subscribeNo.
     */
    @Override
    public void callback_ltj_js_getDeviceId(final String type, final String deviceId,
                                            final String subscribeNo) {
        final String urlTemp = "javascript:callback_ltj_js_getDeviceId('" + escapeJs(type) + "','" + escapeJs(deviceId)
                + "','" + escapeJs(subscribeNo) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Three escaped arguments in the order sign, accountId, createTime.
     */
    @Override
    public void callback_ltj_js_getSignAccountId(final String sign, final String accountId,
                                                 final String createTime) {
        final String urlTemp = "javascript:callback_ltj_js_getSignAccountId('" + escapeJs(sign) + "','"
                + escapeJs(accountId) + "','" + escapeJs(createTime) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Share data JSON passed as one escaped string.
     */
    @Override
    public void callback_ltj_js_updateShareInfo(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_updateShareInfo('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * User data JSON passed as one escaped string.
     */
    @Override
    public void callback_ltj_js_getUserInfo(final String backJson) {
        final String urlTemp = "javascript:callback_ltj_js_getUserInfo('" + escapeJs(backJson) + "');";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(urlTemp);
            }
        });
    }

    /**
     * Only image hits with a result callback set start a scan, using the image URL from getExtra.
     * It always returns false so the long press is not consumed and other handling still runs.
     */
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = getHitTestResult();
        if (result.getType() == HitTestResult.IMAGE_TYPE) {
            if (mCallBack != null) {
                scanerImg(result.getExtra());
            }
        }
        return false;
    }

    /**
     * 异步解码图片上的二维码或条形码
     */
    private void scanerImg(String imgUrl) {

        // Expects a non-null URL; an empty one does nothing.
        if (!imgUrl.isEmpty()) {
            // 去掉尺寸参数，取原图链接用于扫描
            if (imgUrl.contains("?w=") || imgUrl.contains("?width=")) {
                mImgUrl = imgUrl.split("[?]")[0];
            } else mImgUrl = imgUrl;
            QrCodeDecoder imgUtils = QrCodeDecoder.get();
            // Without a decoder instance nothing is scanned and the callback is never called.
            if (imgUtils != null) {
                getBitmap(imgUtils);
            }
        }

    }

    /**
     * Downloads mImgUrl through ImageDownloader.get(), decodes the saved file to a bitmap and runs
     * the QR decoder. A decoded code reports its text with true; no code or a failed download
     * reports the image URL with false, and an empty file path reports nothing. Exceptions thrown
     * while setting up the download are printed and swallowed. The callbacks read mCallBack and
     * mImgUrl when they fire, so they see values set after the download started.
     */
    public void getBitmap(final QrCodeDecoder imgUtils) {
        try {
            ImageLoadScheduler scheduler = ImageLoadScheduler.get();

            ImageDownloader.get().setScheduler(scheduler).setLoadCallback(new ImageDownloader.LoadCallback() {
                @Override
                public void onLoading(int barProgress) {

                }

                @Override
                public void onSuccess(String filePath) {
                    if (!filePath.isEmpty()) {
                        // decodeFile returns null for a file that is not a decodable image, and
                        // that null is passed to the decoder as is.
                        Bitmap temp = BitmapFactory.decodeFile(filePath);
                        Result result = imgUtils.decode(temp);
                        if (result != null) {
                            mCallBack.onResult(result.getText(), true);
                        } else {
                            mCallBack.onResult(mImgUrl, false);
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    mCallBack.onResult(mImgUrl, false);
                }

            }).download(mImgUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No-op while pool is null.
     */
    public void stopThreadPool() {
        if (pool != null) {
            pool.shutdown();
        }
    }

    /**
     * Enables the local broadcasts sent when a page enters or leaves fullscreen video.
     */
    public void hasVideoUrl(boolean b) {
        mHasUrl = b;
    }
}
