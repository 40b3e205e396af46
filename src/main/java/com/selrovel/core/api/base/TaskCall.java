package com.selrovel.core.api.base;

import okhttp3.e;

/**
 * desc   :okhttp任务与调用
 */

public class TaskCall {

    private e call;

    public TaskCall(e call) {
        this.call = call;
    }

    public e getCall() {
        return call;
    }

    public void setCall(e call) {
        this.call = call;
    }

    public void cancel() {
        if (null != call) {
            call.c();
        }
    }

    public boolean isExecuted() {
        return null != call ? call.d() : false;
    }

    /**
     * With no call this reports cancelled, so ApiTask delivers a cancel instead of success or
     * error.
     */
    public boolean isCanceled() {
        return null != call ? call.e() : true;
    }

}
