/*
 * ViewPager for banners. It passes its item-click listener to a BannerAdapter whether the listener
 * is set before or after the adapter. It can also move one page forward every CAROUSEL_INTERVAL
 * ms. The carousel runnable reschedules itself only while auto carousel is on and the view is
 * attached; detaching cancels it and attaching starts it again.
 */
package com.obribex.view.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图：ViewPager，可自动轮播，条目点击交给 {@link OnItemClickListener}
 */
public class BannerView extends ViewPager {

    /**
     * Milliseconds between automatic page changes.
     */
    private static final long CAROUSEL_INTERVAL = 4000;

    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoCarousel;

    private final Runnable mCarousel = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps from the last page to the first, e.g. with 3 pages, page 2 goes to 0. With
                // 0 or 1 page nothing moves, but the runnable is still rescheduled.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            scheduleCarousel();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // The listener is set before super.setAdapter, so pages created by the pager already route
        // their clicks to it.
        if (adapter instanceof BannerAdapter) {
            ((BannerAdapter) adapter).setOnItemClickListener(mOnItemClickListener);
        }
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
        if (getAdapter() instanceof BannerAdapter) {
            ((BannerAdapter) getAdapter()).setOnItemClickListener(l);
        }
    }

    /**
     * 是否自动轮播
     */
    public void setAutoCarousel(boolean autoCarousel) {
        mAutoCarousel = autoCarousel;
        scheduleCarousel();
    }

    private void scheduleCarousel() {
        // Removing pending posts first keeps at most one runnable queued, so repeated calls never
        // shorten the interval.
        removeCallbacks(mCarousel);
        // Before attachment nothing is posted; onAttachedToWindow schedules the carousel then.
        if (mAutoCarousel && isAttachedToWindow()) {
            postDelayed(mCarousel, CAROUSEL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCarousel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the carousel while the view is detached.
        removeCallbacks(mCarousel);
        super.onDetachedFromWindow();
    }
}
