/*
 * Throttles repeated calls per call site: isThrottledWithin finds the first stack frame outside
 * this class, keys it by class name plus line number, and answers true if that site was last
 * accepted less than minInterval ago. Accepted times live in an LRU cache of 15 soft references,
 * so evicted or collected sites start fresh; when no call site can be found, one global timestamp
 * is used instead. Times come from uptimeMillis, which does not jump when the wall clock is
 * changed.
 */
package com.selrovel.core.utils.b;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * 按调用位置节流：同一调用位置在指定间隔内只响应第一次
 */
public class CallerThrottle {

    private static final long MIN_INTERVAL_MS = 500L;
    private static final int MAX_ENTRIES = 15;
    private long timeMillis;
    private static long lastCallTime = 0;

    protected CallerThrottle(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * LruCache counts entries here, so at most 15 call sites are remembered and the least recently
     * used one is dropped first.
     */
    private static final LruCache<String, SoftReference<CallerThrottle>> cache = new LruCache<>(MAX_ENTRIES);
    private static ReferenceQueue<CallerThrottle> referenceQueue = new ReferenceQueue<>();

    /**
     * Returns null when the key is null, the site is not cached, or its soft reference has been
     * cleared.
     */
    private static CallerThrottle getEntry(String callerKey) {
        CallerThrottle entry = null;
        // Check if the entry exists
        if (callerKey != null) {
            SoftReference<CallerThrottle> ref = cache.get(callerKey);
            if (ref != null && ref.get() != null) {
                entry = ref.get();
            }
        }
        return entry;
    }

    /**
     * Reuses the given entry or, failing that, the referent of a reference taken from the queue,
     * and otherwise allocates one; the new SoftReference is registered with the queue so cleared
     * references are enqueued there.
     */
    private static SoftReference<CallerThrottle> obtainEntry(CallerThrottle entry, long currentTime) {
        if (entry == null) {
            Reference<? extends CallerThrottle> oldEntry = referenceQueue.poll();
            if (oldEntry != null) {
                entry = oldEntry.get();
            }
        }

        if (entry == null) {
            entry = new CallerThrottle(currentTime);
        } else {
            entry.setTimeMillis(currentTime);
        }

        SoftReference<CallerThrottle> ref = new SoftReference<>(entry, referenceQueue);
        return ref;
    }

    public static boolean isThrottledDefault() {
        return isThrottledWithin(MIN_INTERVAL_MS);
    }

    /**
     * 判断是否在节制周期内
     *
     * @param minInterval minInterval毫秒内,只响应第一次
     * @return 是否节流
     */
    public static boolean isThrottledWithin(long minInterval) {
        long currentTime = SystemClock.uptimeMillis();
        String stackKey = null, stackHost = CallerThrottle.class.getName();

        //取出调用类和行号
        try {
            boolean startFrom = false;
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // The trace begins with frames from getStackTrace itself; frames are skipped until the
            // first one of this class, and the next frame from another class is the caller.
            for (StackTraceElement element : elements) {
                if (startFrom) {
                    if (!stackHost.equals(element.getClassName())) {
                        stackKey = element.getClassName() + element.getLineNumber();
                        break;
                    }
                } else {
                    if (stackHost.equals(element.getClassName())) {
                        startFrom = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(stackKey)) {
            //未取到调用位置时使用全局的上次调用时间
            if ((currentTime - lastCallTime) < minInterval) {
                return true;
            }
            lastCallTime = currentTime;
        } else {
            CallerThrottle entry = getEntry(stackKey);
            // Rejected calls leave the stored time untouched, so the window runs from the last
            // accepted call: with 500ms, calls at 1000, 1300 and 1600 return false, true, false.
            if (entry != null && (currentTime - entry.getTimeMillis()) < minInterval) {
                return true;
            }
            cache.put(stackKey, obtainEntry(entry, currentTime));
        }
        return false;
    }

}
