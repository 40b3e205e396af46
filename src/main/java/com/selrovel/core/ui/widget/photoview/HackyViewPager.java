/*
 * ViewPager whose touch interception catches IllegalArgumentException from the framework and
 * reports the event as not intercepted.
 */
package com.selrovel.core.ui.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看图用的 ViewPager：多指缩放时 ViewPager 偶发的 IllegalArgumentException 不再抛出
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view instead of crashing the touch
            // dispatch.
            return false;
        }
    }
}
