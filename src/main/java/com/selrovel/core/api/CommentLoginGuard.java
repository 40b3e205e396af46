/*
 * Parks API tasks that need phone validation and opens the validation screen once for the whole
 * batch. requireLogin stores the task and the latest error code and message, and only the first
 * call while no screen is shown routes to it. onValidated must follow: it either retries each
 * parked task or passes each the stored error, then empties the set so a new screen can open.
 */
package com.selrovel.core.api;

import android.os.Bundle;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Description：挂起请求并跳转手机号验证页
 */
public class CommentLoginGuard {
    private volatile static CommentLoginGuard instance;

    /**
     * A set, so parking the same task twice keeps it once.
     */
    private Set<ApiTask> pendingCallbacks = Collections.synchronizedSet(new HashSet<>());
    private boolean loginShown;
    private int errorCode;
    private String errorMessage;

    private CommentLoginGuard() {
    }

    public static CommentLoginGuard getInstance() {
        if (instance == null) {
            synchronized (SessionRetryManager.class) {
                if (instance == null) {
                    instance = new CommentLoginGuard();
                }
            }
        }
        return instance;
    }

    /**
     * 需要验证手机号
     */
    public void requireLogin(ApiTask requestTask, int errCode, String errMsg) {
        // Only the latest error pair is kept, and on failure every parked task receives that one
        // pair.
        this.errorCode = errCode;
        this.errorMessage = errMsg;
        pendingCallbacks.add(requestTask);
        if (!loginShown) {
            synchronized (CommentLoginGuard.class) {
                // Checked again under the lock so two concurrent callers open the screen only
                // once.
                if (!loginShown) {
                    loginShown = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_comment_activity", true);
                    Router.from(AppUtils.getContext())
                            .setExtras(bundle)
                            .to("/login/ZBMobileValidateActivity");
                }
            }
        }
    }

    public void onValidated(boolean success) {
        // Reset before the empty check so a later requireLogin can open the screen even when
        // nothing was parked.
        loginShown = false;
        if (pendingCallbacks.isEmpty()) {
            return;
        }
        // Iterating a synchronized set needs the caller to hold the set's own lock.
        synchronized (pendingCallbacks) {
            if (success) {//验证成功，重试挂起的请求
                for (ApiTask apiTask : pendingCallbacks) {
                    apiTask.retryExe();
                }
            } else {//验证失败，走原错误处理逻辑
                for (ApiTask apiTask : pendingCallbacks) {
                    apiTask.handleError(errorCode, errorMessage);
                }
            }
            pendingCallbacks.clear();
        }
    }
}
