/*
 * Bridges JavaScript in a ZBWebView to native app features. Each public method whose name starts
 * with the js prefix can be called from the page, and it answers either with a return value or
 * through the WebJsCallback, which is the same web view given to the constructor. Login and
 * phone-change screens are opened from the web view's fragment, and those calls register
 * mOnActivityResultCallback, which turns each returned request code into the matching page
 * callback (image picking included). Location lookups, share-link checks and account loads finish
 * asynchronously and answer later through the callback; mLocationClient is the only state kept
 * between location calls.
 */
package com.selrovel.core.ui.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.api.reflect.SignUtils;
import com.selrovel.core.api.request.AccountDetailRequest;
import com.selrovel.core.api.request.UrlCheckRequest;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionElseAdapter;
import com.selrovel.core.common.permission.PermissionRequester;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.domain.NewAccountBean;
import com.selrovel.core.domain.UrlCheckBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.ui.widget.dialog.ConfirmContentDialog;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.core.utils.webjs.WebJsCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBJsInterface {

    public static final String JS_INTERFACE_NAME = "ltj";
    /**
     * Key under which ltj_js_updateShareInfo stores an approved share bean in KeyValueStore.
     */
    public static final String ZJXW_JS_SHARE_BEAN = "ltj_js_share_bean";
    private ZBWebView mWebProView;
    private WebJsCallback mJsCallBack;
    /**
     * Request codes let mOnActivityResultCallback tell apart the screens that were started for a
     * result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10;
    private static final int LOGIN_RESULT_CODE = 20;
    private static final int VERIFICATION_RESULT_CODE = 22;
    private static final int MODIFICATION_RESULT_CODE = 23;
    /**
     * Marks which methods ltj_js_checkAPI reports; a method renamed without this prefix drops out
     * of that list.
     */
    private static final String PREFIX_JS_METHOD_NAME = "ltj_js_";
    private String[] mImgSrcs;
    private String mText;
    private Bundle bundle;
    /**
     * Client of the most recent location request, kept so that a new request can deal with the
     * previous one first.
     */
    private AMapLocationClient mLocationClient;

    public void setImgSrcs(String[] imgSrcs) {
        mImgSrcs = imgSrcs;
    }

    public void setHtmlText(String text) {
        mText = text;
    }

    public String getHtmlText() {
        return mText;
    }

    public ZBJsInterface(ZBWebView webView) {
        mWebProView = webView;
        // The web view itself receives every callback, so it must implement WebJsCallback; all
        // answers go back to the page that made the call.
        mJsCallBack = mWebProView;
    }

    /**
     * 动态获取该对象所有的以特定前缀命名的public 方法<br/>
     * 即Js调用Object-C或Java中提供的方法名称
     */
    @JavascriptInterface
    public String ltj_js_checkAPI() {
        String methodNameStr = "";
        // getMethods lists public methods only, inherited ones included, in no fixed order. Two
        // matches give e.g. "ltj_js_close#ltj_js_login#", with a trailing '#'; no match gives "".
        Method[] methods = getClass().getMethods();
        if (methods != null && methods.length > 0) {
            for (Method method : methods) {
                if (method.getName() != null && method.getName().startsWith(PREFIX_JS_METHOD_NAME)) {
                    methodNameStr += method.getName();
                    methodNameStr += "#";
                }
            }
        }
        return methodNameStr;
    }

    /**
     * 打开媒体选择页获取图片
     */
    @JavascriptInterface
    public void ltj_js_selectImage() {
        // Without a fragment nothing opens and the page gets no callback.
        if ((mWebProView != null) && mWebProView.getFragment() != null) {
            // The chosen image comes back through mOnActivityResultCallback under
            // FILE_CHOOSER_RESULT_CODE, and only if that callback has been added to the fragment.
            Router.with(mWebProView.getFragment())
                    .toPathForResult("/core/MediaSelectActivity", FILE_CHOOSER_RESULT_CODE);
        }
    }

    private void locationGPS() {
        // Casts the top activity to PermissionRequester, so any other activity type fails with
        // ClassCastException; only coarse location is asked for.
        PermissionManager.get().request((PermissionRequester) AppUtils.getTopActivity(), new PermissionElseAdapter() {
            @Override
            public void onGranted(boolean allGranted) {
                // A client left from an earlier request gets the same b() then h() sequence the
                // listener applies after a fix, and is then replaced.
                if (mLocationClient != null) {
                    mLocationClient.b();
                    mLocationClient.h();
                }
                final AMapLocationClient client = new AMapLocationClient(AppUtils.getContext());
                mLocationClient = client;
                client.a();
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // A null location is ignored: the client is left as is and the page gets
                        // no answer from this event.
                        if (amapLocation != null) {
                            // Success needs d() equal to 0 and a non-empty j(); every other case
                            // sends "FAIL".
                            if (amapLocation.d() == 0) {
                                if (!TextUtils.isEmpty(amapLocation.j())) {
                                    // The location's toString output is read by parseMapInfo,
                                    // which expects '#'-separated key=value pairs.
                                    mJsCallBack.callback_ltj_js_getLocationInfo(parseMapInfo(amapLocation.toString()));
                                } else {
                                    mJsCallBack.callback_ltj_js_getLocationInfo("FAIL");
                                }
                            } else {
                                mJsCallBack.callback_ltj_js_getLocationInfo("FAIL");
                            }
                            client.b();
                            client.h();
                            // Clears the field only if no newer request has replaced it, so a
                            // newer client is not lost.
                            if (mLocationClient == client) {
                                mLocationClient = null;
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // A denied permission answers the same way as a failed fix.
                mJsCallBack.callback_ltj_js_getLocationInfo("FAIL");
            }

        }, Permission.LOCATION_COARSE);
    }

    // 解析定位信息字符串：字段之间用"#"分隔，键与值之间用"="分隔
    private String parseMapInfo(String originStr) {
        // Example: "latitude=30.1#radius=#city=hz" maps latitude to "30.1", radius to "null"
        // (split drops the trailing empty part, leaving length 1) and city to "hz". A value
        // containing '=' keeps only its text before the second '='.
        String[] dataArr = originStr.split("#");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < dataArr.length; i++) {
            String[] tempArr = dataArr[i].split("=");
            if (tempArr.length == 1) {//string like "latitude="
                map.put(tempArr[0], "null");
            } else {
                map.put(tempArr[0], tempArr[1]);
            }
        }

        // %S upper-cases each value, so "hz" becomes "HZ", and a key that is absent (map.get
        // returns null) prints as "NULL".
        originStr =
                String.format("latitude : %S;lontitude : %S;radius : %S;city : %S;addr : %S",
                        map.get("latitude"), map.get("longitude"), map.get("radius"), map.get("city")
                        , map.get("address"));
        return originStr;
    }

    @JavascriptInterface
    public void ltj_js_getLocationInfo() {
        locationGPS();
    }

    /**
     * 关闭当前Activity
     */
    @JavascriptInterface
    public void ltj_js_close() {
        Context context = mWebProView.getContext();
        // Unwraps context wrappers until an Activity is found; if the chain ends without one,
        // nothing is closed.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * 在WebView页面点击登录
     */
    @JavascriptInterface
    public void ltj_js_login() {
        // 获取Fragment
        if ((mWebProView != null) && mWebProView.getFragment() != null) {
            WebLifecycleFragment fragment = mWebProView.getFragment();
            // The result is reported from login state in UserBiz, not from the returned result
            // code.
            Router.with(fragment).toPathForResult("/login/LoginActivity", LOGIN_RESULT_CODE);
            // Registers the shared handler after starting the screen; the same handler also serves
            // the image and phone-change codes.
            fragment.addOnActivityResultCallback(mOnActivityResultCallback);
        }
    }
    /**
     * js修改手机号
     */
    @JavascriptInterface
    public void ltj_js_modifyMobile() {
        // 获取Fragment
        if ((mWebProView != null) && mWebProView.getFragment() != null) {
            WebLifecycleFragment fragment = mWebProView.getFragment();
            // Unlike login, this result is judged only by whether the result code is RESULT_OK.
            Router.with(fragment).toPathForResult("/user/center/modify/phone/num", MODIFICATION_RESULT_CODE);
            fragment.addOnActivityResultCallback(mOnActivityResultCallback);
        }
    }

    /**
     * js判断用户是否绑定手机号
     */
    @JavascriptInterface
    public void ltj_js_isUserBindMobile() {
        // 判断用户是否绑定手机号
        if (UserBiz.get().isCertification()) {
            // The answer comes from isCertification and is sent through the callback, not
            // returned.
            mJsCallBack.callback_ltj_js_isUserBindMobile(true);
        } else {
            mJsCallBack.callback_ltj_js_isUserBindMobile(false);
        }
    }

    /**
     * 获取用户姓名，若无则返回空
     */
    @JavascriptInterface
    public void ltj_js_getRealLoginName() {
        AccountBean account = UserBiz.get().getAccount();
        // Sends an empty string, never null, when there is no account or no nickname.
        String realLoginName = account == null || account.getNick_name() == null ? "" : account.getNick_name();
        mJsCallBack.callback_ltj_js_getRealLoginName(realLoginName);
    }

    /**
     * 显示提示
     */
    @JavascriptInterface
    public void ltj_js_showTips(String context) {
        // The toast is shown on whichever activity is on top, not necessarily the one holding this
        // web view.
        ToastUtils.show(AppUtils.getTopActivity(), context);
    }

    /**
     * 获取登录用户SessionId
     */
    @JavascriptInterface
    public void ltj_js_getRealSessionId() {
        mJsCallBack.callback_ltj_js_getRealSessionId(UserBiz.get().getSessionId());
    }

    /**
     * 获取实际登录用户账号id或空，非登录用户账号id
     */
    @JavascriptInterface
    public void ltj_js_getRealAccountId() {
        mJsCallBack.callback_ltj_js_getRealAccountId(UserBiz.get().getAccountID());
    }

    /**
     * 返回当前app版本号，是数字
     *
     */
    @JavascriptInterface
    public String ltj_js_getAppVersionCode() {
        // Version code as a decimal string, e.g. 120 becomes "120".
        return String.valueOf(AppInfoUtils.getVersionCode());
    }

    /**
     * 跳入积分商城H5页面
     */
    @JavascriptInterface
    public void ltj_js_showZmallWeb(String param) {
        // JavaScript can pass the string "undefined" for a missing argument; both it and null open
        // the shop with no redirect. Any other value is appended to the path unchanged.
        if (param != null && !"undefined".equals(param)) {
            Router.with(AppUtils.getTopActivity())
                    .toPath("/user/center/score/shop" + "?redirect=" + param);
        } else {
            Router.with(AppUtils.getTopActivity())
                    .toPath("/user/center/score/shop");
        }
    }
    /**
     * js判断当前用户是否是真实登录用户
     */
    @JavascriptInterface
    public boolean ltj_js_isUserRealLogin() {
        // 判断用户是否登录
        if (UserBiz.get().isLoginUser()) {
            // Answers twice, through the callback and as the return value; login state is read
            // separately for each.
            mJsCallBack.callback_ltj_js_isUserRealLogin(true);
        } else {
            mJsCallBack.callback_ltj_js_isUserRealLogin(false);
        }
        return UserBiz.get().isLoginUser();
    }


    /**
     * 获取接口baseURL
     */
    @JavascriptInterface
    public String ltj_js_getServerHost() {
        return ApiConfig.getBaseUrl();
    }

    @JavascriptInterface
    public int ltj_js_setKeyValue(int type, String key, String value) {

        // Type 0 writes to AppUtils extra info and type 1 to KeyValueStore; any other type stores
        // nothing, yet 1 is still returned.
        if (type == 0) {//app本次打开期间有效
            AppUtils.getExtraInfo().put(key, value);
        } else if (type == 1) {//不会自动清除
            KeyValueStore.getInstance().put(key, value);
        }
        return 1;
    }

    @JavascriptInterface
    public void ltj_js_getKeyValue(int type, String key, String sign) {
        // A type other than 0 or 1 sends no callback; for type 1 a missing key gives "".
        if (type == 0) {//app本次打开期间有效
            mJsCallBack.callback_ltj_js_getKeyValue(AppUtils.getExtraInfo().get(key));
        } else if (type == 1) {//不会自动清除
            mJsCallBack.callback_ltj_js_getKeyValue(KeyValueStore.getInstance().get(key, ""));
        }
    }

    /**
     * 执行友盟分享
     */
    @JavascriptInterface
    public void ltj_js_reweet(String title, String summary, String link, String image, boolean isPicShare) {
        // mJsCallBack is set on the share bean, so the share flow can report back to the page.
        UmengShareBean umengShareBean = UmengShareBean
                .getInstance()
                .setSingle(false)
                .setNeedScored(false)
                .setCallback(mJsCallBack)
                .setPicShare(isPicShare)
                .setImgUri(image)
                .setTextContent(summary)
                .setTitle(title)
                .setTargetUrl(link)
                .setEventName("NewsShare")
                .setShareType("文章");
        UmengShareHelper.getInstance().share3(umengShareBean);
    }

    @JavascriptInterface
    public void ltj_js_showAlert(final String content, final String title, final String tag, final String btn2Text, final String btn3Text) {
        // JavaScript interface methods run off the main thread, so the dialog is built in a task
        // posted to the web view. content goes to the constructor, tag is shown as the body, and
        // btn2Text and btn3Text label the two choices.
        mWebProView.post(new Runnable() {
            @Override
            public void run() {
                new ConfirmContentDialog(AppUtils.getTopActivity(), mJsCallBack,content)
                        .setTitle(title)
                        .setContent(tag)
                        .setChoose1(btn2Text)
                        .setChoose2(btn3Text)
                        .show();
            }
        });
    }

    @JavascriptInterface
    public void ltj_js_getDeviceId() {
        // The signed text is "deviceId&&millis&&salt", e.g. "abc&&1700000000000&&" followed by the
        // salt. The page gets the same timestamp and id that went into the signature.
        String timemillis = "" + System.currentTimeMillis();
        String deviceId = AppInfoUtils.getDeviceId();
        String sign = SignUtils.sign(String.format("%s&&%s&&%s", deviceId, timemillis,
                "DEVICE_SIGN_SALT_PLACEHOLDER"));
        mJsCallBack.callback_ltj_js_getDeviceId(timemillis, deviceId, sign);
    }

    @JavascriptInterface
    public void ltj_js_getSignAccountId() {
        String timemillis = "" + System.currentTimeMillis();
        // Same scheme as ltj_js_getDeviceId, with the account id in place of the device id.
        String account_id = UserBiz.get().getAccountID();
        String sign = SignUtils.sign(String.format("%s&&%s&&%s", account_id, timemillis,
                "ACCOUNT_SIGN_SALT_PLACEHOLDER"));
        mJsCallBack.callback_ltj_js_getSignAccountId(timemillis, account_id, sign);
    }

    @JavascriptInterface
    public void ltj_js_updateShareInfo(final String shareTitle, final String shareSummary,
                                       final String shareLink, final String shareImage, String sign, final boolean isPicShare) {
        // A non-picture share needs a link; without one the page gets "false" right away and no
        // request is made.
        if (!isPicShare && TextUtils.isEmpty(shareLink)) {
            mJsCallBack.callback_ltj_js_updateShareInfo("false");
        } else {
            if (mWebProView != null) {
                // Posted because WebView methods such as getUrl must be called on the main thread.
                mWebProView.post(new Runnable() {
                    @Override
                    public void run() {
                        new UrlCheckRequest(new EmptyLifecycleCallback<UrlCheckBean>() {
                            @Override
                            public void onSuccess(UrlCheckBean data) {
                                // The check runs on the web view's current URL, not on shareLink.
                                // Only the exact string "true" counts as a pass, which stores the
                                // share bean and commits it before answering "true".
                                if (TextUtils.equals(data.getPass(), "true")) {
                                    UmengShareBean umengShareBean = UmengShareBean
                                            .getInstance()
                                            .setImgUri(shareImage)
                                            .setPicShare(isPicShare)
                                            .setTextContent(shareSummary)
                                            .setTitle(shareTitle)
                                            .setTargetUrl(shareLink);

                                    KeyValueStore.getInstance().put(ZJXW_JS_SHARE_BEAN, umengShareBean).commit();
                                    mJsCallBack.callback_ltj_js_updateShareInfo("true");
                                } else {
                                    mJsCallBack.callback_ltj_js_updateShareInfo("false");
                                }
                            }

                            @Override
                            public void onError(String msg, int code) {
                                // Keeps the base error handling, then tells the page "false".
                                super.onError(msg, code);
                                mJsCallBack.callback_ltj_js_updateShareInfo("false");
                            }
                        })
                                .setTag(this)
                                .exe(mWebProView.getUrl());
                    }
                });

            }
        }
    }

    /**
     * 获取用户信息接口
     */
    @JavascriptInterface
    public void ltj_js_getUserInfo() {
        // On success the account is stored in UserBiz first, then that stored account is sent back
        // as JSON; a null body or an error sends "".
        new AccountDetailRequest(new EmptyLifecycleCallback<NewAccountBean>() {
            @Override
            public void onError(String msg, int code) {
                mJsCallBack.callback_ltj_js_getUserInfo("");
            }

            @Override
            public void onSuccess(NewAccountBean data) {
                if (data != null) {
                    UserBiz.get().setAccount(data.getAccount());
                    mJsCallBack.callback_ltj_js_getUserInfo(JsonUtils.toJson(UserBiz.get().getAccount()));
                } else {
                    mJsCallBack.callback_ltj_js_getUserInfo("");
                }
            }
        })
                .setTag(mWebProView.getContext())
                .exe();
    }

    /**
     * Shared by every fragment it is added to; each branch checks for a missing callback before
     * answering.
     */
    private WebLifecycleFragment.OnActivityResultCallback mOnActivityResultCallback = new WebLifecycleFragment
            .OnActivityResultCallback() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == LOGIN_RESULT_CODE) {
                // 根据判断用户是否登陆
                if (mJsCallBack != null) {
                    if (UserBiz.get().isLoginUser()) {
                        mJsCallBack.callback_ltj_js_login("SUCCESS");
                    } else {
                        mJsCallBack.callback_ltj_js_login("FAIL");
                    }
                }
            }else if (requestCode == VERIFICATION_RESULT_CODE) {
                if (mJsCallBack != null) {
                    if (UserBiz.get().isCertification()) {
                        mJsCallBack.callback_ltj_js_bindmobile("SUCCESS");
                    } else {
                        mJsCallBack.callback_ltj_js_bindmobile("FAIL");
                    }
                }
            }else if (requestCode == MODIFICATION_RESULT_CODE) {
                if (mJsCallBack != null) {
                    // Only this branch uses resultCode; login and verification read state from
                    // UserBiz instead.
                    if (resultCode== Activity.RESULT_OK) {
                        mJsCallBack.callback_ltj_js_modifyMobile("SUCCESS");
                    } else {
                        mJsCallBack.callback_ltj_js_modifyMobile("FAIL");
                    }
                }
            }else if (requestCode == FILE_CHOOSER_RESULT_CODE && data != null) {
                ArrayList<MediaEntity> list = data.getParcelableArrayListExtra("key_data");
                if (list != null && !list.isEmpty()) {
                    if (list.get(0) != null && list.get(0).getUri() != null && !TextUtils.isEmpty(list.get(0).getUri().toString())) {
                        mJsCallBack.callback_ltj_js_selectImage(list.get(0).getUri().toString());
                    } else {
                        mJsCallBack.callback_ltj_js_selectImage("");
                    }
                }
            }

            // Returns true only for the login request code; the other codes return false even when
            // a branch handled them.
            return requestCode == LOGIN_RESULT_CODE;
        }
    };

}
