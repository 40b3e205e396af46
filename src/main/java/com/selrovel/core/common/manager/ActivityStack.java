/*
 * Tracks live activities in creation order, with the most recently resumed one on top. It only
 * sees activities once it is registered as lifecycle callbacks. Every stack access is
 * synchronized, so other threads can read it.
 */
package com.selrovel.core.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 应用内打开着的 Activity，由 UtilsInitializer 注册的生命周期回调维护
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized Activity getTopActivity() {
        // Returns null when no activity is live.
        return activities.isEmpty() ? null : activities.peek();
    }

    public synchronized int getActivityCount() {
        return activities.size();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.push(activity);
    }

    /**
     * Only activities seen in onActivityCreated are moved, so one created before registration is
     * never added. Example: A is created, then B, then B is destroyed and A is resumed, and A is
     * on top again.
     */
    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // 回到前台的放到栈顶
        if (activities.remove(activity)) activities.push(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
