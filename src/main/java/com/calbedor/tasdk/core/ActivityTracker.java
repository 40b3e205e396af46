/*
 * Tracks activity lifecycle callbacks to tell when the app as a whole enters the foreground or the
 * background, and to number page views. Each activity start bumps the page and launch counters and
 * resets the per-page event counter. A count of started-but-not-stopped activities decides whether
 * a start is a foreground entry or a page switch, and a stop that drops that count to zero is a
 * background entry. Getters expose the counters, the open style and the previous page name.
 */
package com.calbedor.tasdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calbedor.tasdk.util.Logger;
import com.calbedor.tasdk.entity.OpenStyle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ActivityTracker.class.getSimpleName();

    private OpenStyle openStyle;
    /**
     * Incremented before use, so the first started page is 1.
     */
    private int pageIndex = 0;
    private int launchCount = 0;
    private long activityStartTime;
    private ForegroundListener listener;
    /**
     * 记录应用启动的时间
     */
    private long foregroundTime;
    /**
     * 记录应用不可见时的时间
     */
    private long backgroundTime;
    private int eventIndex = 0;
    /**
     * 标记应用是运行在前台还是后台
     * 初始值为0: 表示未启动，当应用启动时值加1; 当应用进入后台时值减1。
     * 当该值为0时，表示应用进入后台。
     */
    private int activityDepth = 0;
    private SparseArray<String> pageNames;

    public ActivityTracker(ForegroundListener listener, int launchCount) {
        this.listener = listener;
        this.foregroundTime = System.currentTimeMillis();
        this.backgroundTime = System.currentTimeMillis();
        this.launchCount = launchCount;
        pageNames = new SparseArray<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.logPrivate("dd", "d");
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.pageIndex++;
        this.launchCount++;
        this.eventIndex = 0;
        this.activityStartTime = System.currentTimeMillis();
        this.openStyle = OpenStyle.CommonOpenStytle;
        // Tested before the increment below. Android starts the next activity before stopping the
        // last one, so switching from A to B runs the depth 1, 2, 1, and only a return from the
        // background sees 0.
        if (this.activityDepth == 0) {
            Logger.logPrivate(TAG, "app went to foreground");
            this.foregroundTime = System.currentTimeMillis();
            if (this.listener != null) {
                this.openStyle = OpenStyle.ForegroundOpenStyle;
                pageNames.clear();
                // Before any background entry this gap is the time since construction, because the
                // constructor sets both timestamps together.
                this.listener.onEnterForeground(this.pageIndex, this.launchCount, this.foregroundTime - this.backgroundTime);
            }
        } else {
            if (this.listener != null) {
                this.listener.onPageSwitched(this.pageIndex, this.launchCount);
            }
        }
        this.activityDepth++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.activityDepth--;
        if (this.activityDepth == 0) {
            Logger.logPrivate(TAG, "app went to background");
            this.backgroundTime = System.currentTimeMillis();
            if (this.listener != null) {
                this.listener.onEnterBackground(this.pageIndex, this.launchCount, this.backgroundTime - this.foregroundTime);
            }
        }

    }

    public void resetPageIndex() {
        this.pageIndex = 1;
    }

    public void setPageName(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            pageNames.put(this.pageIndex, pageName);
        }
    }


    public int getPageIndex() {
        return this.pageIndex;
    }


    public int getLaunchCount() {
        return this.launchCount;
    }

    /**
     * Post-increment: the first call after a start returns 0, then 1, and so on.
     */
    public int nextEventIndex() {
        return this.eventIndex++;
    }

    public long getActivityStartTime() {
        return this.activityStartTime;
    }

    public String getPreviousPageName() {
        // On page 5 this returns the name stored during page 4, or an empty string if none was
        // stored or a foreground entry cleared the map.
        return pageNames.get(this.pageIndex - 1, "");
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }
}
