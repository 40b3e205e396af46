/*
 * A ViewPager whose swiping can be switched off; swiping stays disabled until setScroll(true).
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled it never intercepts, so child views still receive their touches.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        // Consuming the event while disabled stops it reaching parent views, and the pager does
        // not move.
        return true;
    }

    /**
     * @param b 是否可滑动
     */
    public void setScroll(boolean b) {
        scrollEnabled = b;
    }
}
