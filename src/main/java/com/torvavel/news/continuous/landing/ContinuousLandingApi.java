/*
 * POSTs the device IMEI to the continuous-login endpoint and, on success, shows a login-streak
 * toast with the day count and awarded points. The request carries a tag so the caller can cancel
 * it later through the shared RequestTracker.
 */
package com.torvavel.news.continuous.landing;

import android.content.Context;

import cn.torvavel.news.biz.core.dialog.ContinuousLoginToast;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.utils.AppConfig;

public class ContinuousLandingApi extends PostTask<ContinuousResponse> {
    /**
     * 连续登陆
     */
    public static void requestContinuousLogin(final Context context, Object tag) {
        new ContinuousLandingApi(new EmptyCallback<ContinuousResponse>() {
            @Override
            public void onSuccess(ContinuousResponse data) {
                handleResponse(data);
            }

            public void handleResponse(ContinuousResponse data) {
                // A toast appears only when the body and its score notice are present, popup is
                // true and login_days is above zero. For example, login_days 3 with popup false
                // shows nothing.
                if (data != null
                        && data.score_notify != null
                        && data.score_notify.popup
                        && data.login_days > 0) {
                    ContinuousLoginToast.showContinuousLoginToast(context, data.login_days, data.score_notify.obtained);
                }
            }
        })
                .setTag(tag)
                .exe(AppConfig.getInstance().getImei());
    }

    public static void cancelByTag(Object tag) {
        RequestTracker.getInstance().cancel(tag);
    }

    public ContinuousLandingApi(ApiCallback<ContinuousResponse> callback) {
        super(callback);
    }

    @Override
    protected void onSetupParams(Object... params) {
        // exe must receive the IMEI as its first argument, as requestContinuousLogin does.
        put("imei",params[0]);
    }

    @Override
    protected String getApi() {
        return "/api/account/continuous_login";
    }
}
