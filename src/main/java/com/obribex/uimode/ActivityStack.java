/*
 * Keeps a process-wide stack of activities in push order, created lazily by the first non-null
 * push. popActivity removes a given instance wherever it sits, so the top is the latest pushed
 * activity still present. Null activities are ignored by both push and pop.
 */
package com.obribex.uimode;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈辅助类
 *
 */
final class ActivityStack {
    private static Stack<Activity> activityStack;

    /**
     * activity 入栈
     */
    public static void pushActivity(Activity activity) {
        if (activity != null) {
            if (activityStack == null) {
                initStack();
            }
            activityStack.push(activity);
        }
    }

    /**
     * activity 出栈
     *
     * @param activity the activity
     */
    public static void popActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            // Stack.remove(Object) drops the first entry that matches by equals, not only the top
            // one.
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前 activity 堆栈
     *
     * @return the activities
     */
    public static Stack<Activity> getActivities() {
        return activityStack;
    }

    /**
     * 获取当前最顶层的 activity
     *
     * @return top activity
     */
    public static Activity getTopActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 初始化堆栈
     */
    private static void initStack() {
        // 线程安全的
        synchronized (ActivityStack.class) {
            // Checked again under the class lock so that two first pushes cannot each create a
            // stack and lose one's entry.
            if (activityStack == null) {
                activityStack = new Stack<Activity>();
            }
        }
    }
}
