/*
 * Stable handle over an OkHttp Call. ApiTask swaps in a new Call on each run while callers and
 * RequestTracker keep the same object. With no call it reports canceled and not executed.
 */
package com.selrovel.core.api.base;

import okhttp3.Call;

/**
 * desc   :okhttp任务与调用
 */

public class TaskCall {

    private Call call;

    public TaskCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        if (null != call) {
            call.cancel();
        }
    }

    public boolean isExecuted() {
        return null != call ? call.isExecuted() : false;
    }

    public boolean isCanceled() {
        return null != call ? call.isCanceled() : true;
    }

}
