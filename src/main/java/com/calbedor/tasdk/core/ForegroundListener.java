package com.calbedor.tasdk.core;

/**
 * Called by ActivityTracker. Both durations are differences of System.currentTimeMillis, in
 * milliseconds.
 */
public interface ForegroundListener {

    void onPageSwitched(int pageIndex, int launchCount);

    void onEnterForeground(int pageIndex, int launchCount, long backgroundDuration);

    void onEnterBackground(int pageIndex, int launchCount, long foregroundDuration);
}
