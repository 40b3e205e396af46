/*
 * Keeps one process-wide map from a tag object to the TaskCall objects started under it, so that a
 * screen or list can cancel all its pending calls at once. Every access to the map is synchronized
 * on that single instance. add registers the tag on first use and appends the call, and remove
 * drops one call.
 */
package com.selrovel.core.common.task;

import com.selrovel.core.api.base.TaskCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按 tag 登记进行中的请求，页面或列表销毁时按 tag 取消
 */
public class RequestTracker {

    private static final RequestTracker instance = new RequestTracker();
    private final Map<Object, List<TaskCall>> calls = new HashMap<>();

    public static RequestTracker getInstance() {
        return instance;
    }

    public static RequestTracker get() {
        return instance;
    }

    /**
     * 登记一个 tag，之后以它发出的请求都可按它取消
     */
    public synchronized void register(Object tag) {
        if (tag != null && !calls.containsKey(tag)) calls.put(tag, new ArrayList<TaskCall>());
    }

    public synchronized void add(Object tag, TaskCall call) {
        if (tag == null || call == null) return;
        register(tag);
        calls.get(tag).add(call);
    }

    public synchronized void remove(Object tag, TaskCall call) {
        List<TaskCall> list = tag == null ? null : calls.get(tag);
        if (list != null) list.remove(call);
    }

    /**
     * 取消 tag 下所有未完成的请求
     */
    public void cancel(Object tag) {
        List<TaskCall> list;
        synchronized (this) {
            // The list is taken out of the map under the lock, and each call.cancel() then runs
            // without the lock. Any later add for the same tag starts a new list.
            list = tag == null ? null : calls.remove(tag);
        }
        if (list != null) {
            for (TaskCall call : list) call.cancel();
        }
    }
}
