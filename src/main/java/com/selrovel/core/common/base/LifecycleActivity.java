/*
 * Activity base that lets other objects register callbacks for onActivityResult and for
 * destruction, and dispatches each event to them in registration order. On destroy it notifies
 * them, drops all registrations and cancels pending requests tagged with this activity.
 */
package com.selrovel.core.common.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.selrovel.core.common.task.RequestTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 可登记回调的 Activity：其他对象借它接收 onActivityResult 和销毁事件；销毁时取消以它为 tag 的请求
 */
public class LifecycleActivity extends AppCompatActivity {

    /**
     * Registrations are held strongly until they are unregistered or the activity is destroyed.
     */
    private final List<LifecycleCallback> callbacks = new ArrayList<>();

    public static class LifecycleCallback {
        public void onActivityResult(LifecycleActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onActivityDestroyed(LifecycleActivity activity) {
        }
    }

    public void registerActivityCallbacks(LifecycleCallback callback) {
        // Null and repeated registrations are ignored, so a callback is invoked once per event.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterActivityCallbacks(LifecycleCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterating over a copy lets a callback unregister itself, or register another, during
        // dispatch without a ConcurrentModificationException; callbacks added meanwhile are not
        // called for this event.
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onActivityDestroyed(this);
        }
        callbacks.clear();
        //以本页为 tag 发出、尚未完成的请求随页面取消
        RequestTracker.get().cancel(this);
    }
}
