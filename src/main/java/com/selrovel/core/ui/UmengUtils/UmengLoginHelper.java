/*
 * Runs a third-party login through the Umeng social SDK and turns the platform's credentials into
 * an app session. The constructor shows a loading indicator, warns when the WeChat or QQ client is
 * missing, and asks the platform for user info with authListener; Weibo skips the install check.
 * authListener maps the returned fields to a login type, openId and unionId and sends them with
 * AuthLoginRequest. On success it stores the session and finishes the host activity. The host
 * activity forwards its onActivityResult here so the SDK can deliver the platform's reply.
 */
package com.selrovel.core.ui.UmengUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.api.SessionRetryManager;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.api.request.AuthLoginRequest;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.domain.base.SkipScoreInterface;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.LoadingHelper;
import com.selrovel.core.utils.ScoreNotifyHelper;
import com.selrovel.core.utils.ToastUtils;

import cn.torvavel.news.analytics.Analytics;

import java.util.Map;

/**
 * 友盟三方登录工具
 */

public final class UmengLoginHelper implements SkipScoreInterface {
    /**
     * Umeng SDK handle bound to the host activity; authListener also uses it to retry
     * authorization.
     */
    private UMShareAPI shareApi = null;
    private boolean needAuth = false;
    /**
     * Platform that last completed authorization; only onComplete assigns it, and the login
     * callbacks pass it to trackLoginResult. The constructor parameter of the same name does not
     * set it.
     */
    private SHARE_MEDIA shareMedia;

    public UmengLoginHelper(@NonNull Activity activity, SHARE_MEDIA shareMedia, boolean needAuth) {
        this.activity = activity;
        shareApi = UMShareAPI.get(activity);
        this.needAuth = needAuth;
        // The indicator is shown before the install check so checkClientInstalled can dismiss it
        // when the client is missing.
        LoadingHelper.getInstance().showLoading("正在登录");
        checkClientInstalled(shareMedia);
        // Weibo is requested without an install check. For other platforms the request is made
        // only when the client is installed, so a missing client ends after the toast and no
        // callback ever arrives.
        if (shareMedia == SHARE_MEDIA.SINA) {
            shareApi.getPlatformInfo(this.activity, shareMedia, authListener);
        } else if (shareApi.isInstall(activity, shareMedia)) {
            shareApi.getPlatformInfo(this.activity, shareMedia, authListener);
        }
    }

    /**
     * 登陆三方统计
     *
     * @param shareMedia
     * @param isSuccess
     */
    private void trackLoginResult(SHARE_MEDIA shareMedia, boolean isSuccess) {
        // Sends one login analytics event for QQ, WeChat or Weibo, each with its own event code
        // and labels; other platforms send nothing. isSuccess becomes the event's result flag.
        if (shareMedia == SHARE_MEDIA.QQ) {
            Analytics.newBuilder(AppUtils.getContext(), "A0001", "600018", "Login", false)
                    .setEventName("QQ，登录点击")//事件名称
                    .setPageType("登录页")//页面分类

                    .setEventDetail("QQ")//事件具体参数
                    .setSuccess(isSuccess)//访问结果

                    .putUserId(UserBiz.get().getAccountID())//用户id
                    .putPageType("登录页")//页面分类（来自哪个页面）

                    .putLoginType("QQ")//登录方式

                    .build()
                    .send();
        } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
            Analytics.newBuilder(AppUtils.getContext(), "A0001", "600020", "Login", false)
                    .setEventName("微信，登录点击")//事件名称
                    .setPageType("登录页")//页面分类

                    .setEventDetail("微信")//事件具体参数
                    .setSuccess(isSuccess)//访问结果

                    .putUserId(UserBiz.get().getAccountID())//用户id
                    .putPageType("登录页")//页面分类（来自哪个页面）

                    .putLoginType("微信")//登录方式

                    .build()
                    .send();
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            Analytics.newBuilder(AppUtils.getContext(), "A0001", "600019", "Login", false)
                    .setEventName("新浪微博，登录点击")//事件名称
                    .setPageType("登录页")//页面分类

                    .setEventDetail("新浪微博")//事件具体参数
                    .setSuccess(isSuccess)//访问结果

                    .putUserId(UserBiz.get().getAccountID())//用户id
                    .putPageType("登录页")//页面分类（来自哪个页面）

                    .putLoginType("微博")//登录方式

                    .build()
                    .send();
        }
    }

    /**
     * Receives the SDK's user-info result and drives the server login; each path that finishes the
     * login dismisses the loading indicator with a success or failure message.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        private Bundle bundle;

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                // An errcode key means the authorization data is unusable, so a fresh OAuth
                // verification starts with this same listener and ends back in onComplete.
                if (data.containsKey("errcode")) {
                    //授权信息出错，重新授权获取
                    shareApi.doOauthVerify(activity, platform, authListener);
                    return;
                }
                shareMedia = platform;
                String accessToken = data.get("accessToken");  //获取token值
                String screenName = data.get("screen_name");    //获取昵称
                String openId, unionId, loginType;
                // Each platform reports the user id under a different key: WeChat uses openid, QQ
                // and Weibo use uid. When QQ or Weibo return no unionid the uid is reused, so a QQ
                // user with uid 123 and no unionid sends 123 for both openId and unionId.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    openId = data.get("openid");   //获取openid值
                    unionId = data.get("unionid");
                    loginType = "WEI_XIN";
                } else if (platform == SHARE_MEDIA.QQ) {
                    openId = data.get("uid");    //获取qq的openid
                    unionId = TextUtils.isEmpty(data.get("unionid")) ? openId : data.get("unionid");
                    loginType = "QQ";
                } else if (platform == SHARE_MEDIA.SINA) {
                    openId = data.get("uid");    //获取用户微博uid
                    unionId = TextUtils.isEmpty(data.get("unionid")) ? openId : data.get("unionid");
                    loginType = "WEIBO";
                } else {
                    //其他应用
                    loginType = "";
                    openId = "";
                    unionId = "";
                }
                login(loginType, accessToken, openId, unionId, screenName);
            }
        }

        // Posts the credentials through AuthLoginRequest, tagged with this listener, and routes
        // the reply to the callbacks below.
        private void login(String loginType, String accessToken, String openId, String unionId, String nickName) {
            new AuthLoginRequest(new EmptyLifecycleCallback<ZBLoginBean>() {
                @Override
                public void onSuccess(ZBLoginBean o) {
                    onLoginSuccess(o);
                }

                @Override
                public void onError(String message, int code) {
                    // Error code 52002 opens the mobile validation screen instead of reporting a
                    // failure; this branch neither tracks the attempt nor dismisses the loading
                    // indicator.
                    if (code == 52002) {
                        Router.with(activity)
                                .navigate("/login/ZBMobileValidateActivity");
                    } else {
                        ToastUtils.show(AppUtils.getContext(), message);
                        trackLoginResult(shareMedia, false);
                        LoadingHelper.getInstance().dismiss(false, "登录失败");
                    }
                }

                // A null bean counts as failure. Otherwise the order is: dismiss with success,
                // track, store the session in UserBiz, turn on SessionRetryManager's
                // retry-on-login flag, show the login score notice, then finish the host activity.
                public void onLoginSuccess(ZBLoginBean o) {
                    if (o != null) {
                        LoadingHelper.getInstance().dismiss(true, "登录成功");
                        trackLoginResult(shareMedia, true);
                        UserBiz.get().setZBLoginBean(o);
                        SessionRetryManager.getInstance().setRetryOnLogin(true);
                        ScoreNotifyHelper.showLoginScore(o);
                        activity.finish();
                    } else
                        LoadingHelper.getInstance().dismiss(false, "登录失败");
                }
            }).setTag(this).exe(accessToken, loginType, openId, unionId, 0);
        }

        // SDK errors and cancellation below both end with the same failure message and send no
        // analytics event.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LoadingHelper.getInstance().dismiss(false, "登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LoadingHelper.getInstance().dismiss(false, "登录失败");
        }
    };
    /**
     * Host activity used for SDK calls, routing and finishing after login; the constructor sets it
     * before any SDK call.
     */
    private Activity activity;

    /**
     * 授权回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands authorization results back to the SDK, which then calls authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * APP资源ID获取字符串
     *
     * @param resId 字符串资源对象
     * @return 内容字符串
     */
    public static String getStringRes(@StringRes int resId) {
        // Static helper separate from the login flow; resolves a string resource through the
        // application context.
        return AppUtils.getContext().getString(resId);
    }

    /**
     * 检查用户是否安装了微信或QQ客户端
     */
    private void checkClientInstalled(SHARE_MEDIA shareMedia) {
        // WeChat Moments is checked against the WeChat client and QZone against QQ. A missing
        // client dismisses the indicator and shows a toast but returns nothing, so the constructor
        // needs its own isInstall check to stop.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.WEIXIN)) {
                LoadingHelper.getInstance().dismiss(true);
                ToastUtils.show(AppUtils.getApplication(), "未安装微信客户端");
            }
        } else if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            if (shareApi != null && !shareApi.isInstall(AppUtils.getTopActivity(), SHARE_MEDIA.QQ)) {
                LoadingHelper.getInstance().dismiss(true);
                ToastUtils.show(AppUtils.getApplication(), "未安装QQ客户端");
            }
        }
    }
}
