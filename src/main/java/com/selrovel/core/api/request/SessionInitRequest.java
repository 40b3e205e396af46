/*
 * Obtains a guest session and replays the tasks that were waiting for one. ensureSession reruns a
 * task at once when UserBiz already holds a valid session; otherwise it parks the task and starts
 * a single init request if none is running. On a good response the session and account are stored
 * and every parked task is retried. A null or sessionless response, or an error, repeats the init
 * up to MAX_RETRY more times before each parked task gets an error, and a cancel cancels them all.
 * All state is static and shared by every caller.
 */
package com.selrovel.core.api.request;

import com.selrovel.core.api.ApiConfig;
import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.DataApiInit;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SessionInitRequest extends PostTask<DataApiInit> {

    /**
     * With 2, a failing init is sent three times in all before the parked tasks are failed.
     */
    private final static int MAX_RETRY = 2;
    private static int retryCount = 0;
    /**
     * Tasks waiting for a session; filled by ensureSession and drained by the callback paths.
     */
    private static Set<ApiTask> pendingCallbacks = Collections.synchronizedSet(new HashSet<>());
    /**
     * Set when an init starts and cleared on success, cancel or failure, so a second init does not
     * start while one is running.
     */
    private static boolean initRunning = false;
    public static final String createSessionFailedMessage = "创建游客session_id接口失败";

    public static void requestSession() {
        ensureSession(null);
    }

    public static <T> void ensureSession(ApiTask<T> apiTask) {
        if (!UserBiz.get().ifValidSessionId()) {
            if (apiTask != null) {
                pendingCallbacks.add(apiTask);
            }
            // Only the first caller starts the request; later callers just add their task to the
            // set.
            if (!initRunning) {
                initRunning = true;
                getInstance().exe();
            }
        } else {
            if (apiTask != null) {
                apiTask.retryExe();
            }
        }
    }

    /**
     * Held weakly so the request object can be collected between uses; getInstance builds a new
     * one when it is gone.
     */
    private static WeakReference<SessionInitRequest> instance;

    private static SessionInitRequest getInstance() {
        // Lock-free fast path; the locked block checks again because another thread may have
        // cleared or replaced the reference.
        if (instance != null) {
            SessionInitRequest initRequest = instance.get();
            if (initRequest != null) {
                return initRequest;
            }
        }
        synchronized (SessionInitRequest.class) {
            SessionInitRequest initRequest = null;
            if (instance == null || (initRequest = instance.get()) == null) {
                instance = new WeakReference<>(initRequest = new SessionInitRequest());
            }
            return initRequest;
        }
    }

    private SessionInitRequest() {
        super(new ApiCallback<DataApiInit>() {
            @Override
            public void onSuccess(DataApiInit init) {
                // A null body or one without a session counts as a failure and uses up a retry.
                if (init == null || !init.hasSession()) {
                    onSessionFailed();
                } else {
                    UserBiz.get().setSession(init.getSession());
                    UserBiz.get().setAccount(init.getAccount());
                    // The counter is reset so a later failure gets its full set of retries again.
                    retryCount = 0;
                    initRunning = false;
                    synchronized (pendingCallbacks) {
                        for (ApiTask apiTask : pendingCallbacks) {
                            apiTask.retryExe();
                        }
                        pendingCallbacks.clear();
                    }
                }
            }

            @Override
            public void onCancel() {
                initRunning = false;
                synchronized (pendingCallbacks) {
                    for (ApiTask apiTask : pendingCallbacks) {
                        apiTask.handleCancel();
                    }
                    pendingCallbacks.clear();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                onSessionFailed();
            }
        });
    }

    private static void onSessionFailed() {
        // Trace: failures one and two set the count to 1 and 2 and restart the init; failure three
        // makes it 3, above 2, so each task gets error 300401 and the count returns to 0.
        initRunning = false;
        ++retryCount;
        if (retryCount <= MAX_RETRY) {
            ensureSession(null);
        } else {
            retryCount = 0;
            synchronized (pendingCallbacks) {
                for (ApiTask apiTask : pendingCallbacks) {
                    apiTask.handleError(300401, createSessionFailedMessage);
                }
                pendingCallbacks.clear();
            }
        }
    }

    @Override
    protected void onSetupParams(Object... params) {
        // Sends the current session id as old_session_id with the init call.
        put("old_session_id", UserBiz.get().getV4SessionId());
    }

    @Override
    protected String getApi() {
        return ApiConfig.ApiPath.initPath;
    }
}
