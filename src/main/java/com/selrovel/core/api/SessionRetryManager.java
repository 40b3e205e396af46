/*
 * Parks API tasks that failed for want of login and opens the login screen once per batch.
 * addCallback queues a task and routes to the login screen only while loginRequested is false.
 * Callers set retryOnLogin before calling onLoginFinished, which then retries every parked task,
 * or cancels each one when the flag is false. It then empties the set and resets both flags.
 * hasPendingComment reports whether a comment post is among the waiting tasks.
 */
package com.selrovel.core.api;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.request.CommentCreateRequest;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SessionRetryManager {
    private volatile static SessionRetryManager instance;

    private Set<ApiTask> pendingCallbacks = Collections.synchronizedSet(new HashSet<>());
    /**
     * Set by addCallback after routing and cleared by onLoginFinished; setLoginRequested can also
     * change it directly.
     */
    private boolean loginRequested;
    /**
     * Defaults to false, so onLoginFinished without a prior setRetryOnLogin(true) cancels the
     * parked tasks.
     */
    private boolean retryOnLogin;

    private SessionRetryManager() {
    }

    public static SessionRetryManager getInstance() {
        if (instance == null) {
            synchronized (SessionRetryManager.class) {
                if (instance == null) {
                    instance = new SessionRetryManager();
                }
            }
        }
        return instance;
    }

    public void setLoginRequested(boolean loginRequested) {
        this.loginRequested = loginRequested;
    }

    /**
     * 需要登录
     */
    public void addCallback(ApiTask requestTask) {
        if (requestTask == null) return;
        pendingCallbacks.add(requestTask);
        if (!loginRequested) {
            synchronized (pendingCallbacks) {
                // Checked again under the set's lock so concurrent callers route to the login
                // screen once.
                if (!loginRequested) {
                    Router.from(AppUtils.getContext())
                            .to("/login/LoginActivity");
                    loginRequested = true;
                }
            }
        }
    }

    public void onLoginFinished() {
        if (retryOnLogin) {
            retryAll();
        } else {
            cancelAll();
        }
        // Both flags are reset after the set is handled, so the next login starts in cancel mode
        // unless told otherwise.
        retryOnLogin = false;
        loginRequested = false;
    }

    private void retryAll() {
        synchronized (pendingCallbacks) {
            for (ApiTask apiTask : pendingCallbacks) {
                apiTask.retryExe();
            }
            pendingCallbacks.clear();
        }
    }

    private void cancelAll() {
        synchronized (pendingCallbacks) {
            for (ApiTask apiTask : pendingCallbacks) {
                apiTask.handleCancel();
            }
            pendingCallbacks.clear();
        }
    }

    public boolean hasPendingComment() {
        // Held because iterating a synchronized set needs the caller to hold its lock.
        synchronized (pendingCallbacks) {
            for (ApiTask apiTask : pendingCallbacks) {
                if (apiTask instanceof CommentCreateRequest) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRetryOnLogin(boolean retryOnLogin) {
        this.retryOnLogin = retryOnLogin;
    }
}
