/*
 * Day/night theming engine. a, given the Application, registers lifecycle callbacks that apply the
 * current theme to each Activity as it is created, track it in ActivityStack until it is
 * destroyed, and in debuggable builds log any uiModeAttrs entry its theme lacks. setTheme stores
 * the theme for later Activities; when the theme changes and recreate is true, it also recreates
 * every tracked Activity so each picks the new theme up.
 */
package com.obribex.uimode;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import java.util.ArrayList;

/**
 * 日夜间模式引擎：每个页面创建时套用当前主题，切换主题时重建已打开的页面。
 */
public final class d_2 {

    /**
     * 0 means no theme has been set, and applyTheme then leaves each Activity's own theme in
     * place.
     */
    private static int theme;
    private static int[] uiModeAttrs = new int[0];
    private static boolean started;

    private d_2() {
    }

    /**
     * 启动引擎
     *
     * @param attrs 主题须定义的日夜间属性，缺少的在调试包里记日志
     */
    public static void a(Application application, int[] attrs) {
        // The attribute list and the debuggable check are refreshed on every call, but callbacks
        // are registered only on the first, so a repeat call swaps the list without registering
        // callbacks twice.
        uiModeAttrs = attrs == null ? new int[0] : attrs;
        LogUtils.checkDebuggable(application);
        if (started) return;
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                // This hook exists from Android 10 (Q) on and runs before the Activity's onCreate,
                // so the theme is in place before any content is inflated.
                applyTheme(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Below Q there is no pre-create hook, so the theme is applied here, which runs
                // during the Activity's super.onCreate.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) applyTheme(activity);
                ActivityStack.pushActivity(activity);
                checkAttrs(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.popActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    /**
     * 设定主题：之后创建的页面套用它；recreate 为 true 时重建已打开的页面
     */
    public static void setTheme(int themeResId, boolean recreate) {
        // Setting the same theme again is not a change, e.g. setTheme(X, true) called twice
        // recreates the pages only once.
        boolean changed = theme != themeResId;
        theme = themeResId;
        if (changed && recreate && ActivityStack.getActivities() != null) {
            // The list is copied because recreating leads to destroy callbacks that pop Activities
            // from ActivityStack, which would otherwise change the list during the loop.
            for (Activity activity : new ArrayList<>(ActivityStack.getActivities())) {
                activity.recreate();
            }
        }
    }

    private static void applyTheme(Activity activity) {
        if (theme != 0) activity.setTheme(theme);
    }

    private static void checkAttrs(Activity activity) {
        if (!LogUtils.isDebuggable()) return;
        TypedValue value = new TypedValue();
        for (int attr : uiModeAttrs) {
            // resolveAttribute returns false when the theme lacks the attribute; the log shows the
            // attribute id in hex.
            if (!activity.getTheme().resolveAttribute(attr, value, true)) {
                LogUtils.logError("theme of " + activity.getClass().getSimpleName() + " lacks attr 0x" + Integer.toHexString(attr));
            }
        }
    }
}
