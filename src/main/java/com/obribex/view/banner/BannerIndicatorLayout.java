/*
 * Dot indicator row for a BannerView. setupWithBanner subscribes to its page and adapter changes.
 * rebuild keeps one child per real item of the banner's BannerAdapter, asking the IndicatorAdapter
 * for each dot and reusing existing children. Scrolling passes the current and next dots, with
 * their offsets, to the IndicatorAdapter so it can animate them. setAdapter and setupWithBanner
 * may come in either order, since each rebuilds, and no dots show until both are set.
 */
package com.obribex.view.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 轮播图指示器：每个真实条目一个点，点的 View 与滑动效果由 {@link IndicatorAdapter} 给出
 */
public class BannerIndicatorLayout extends LinearLayout implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

    private IndicatorAdapter mAdapter;
    private BannerView mBannerView;

    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }

    public BannerIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    public void setupWithBanner(BannerView bannerView) {
        // Detaching the previous banner first stops it from driving this indicator after a switch.
        if (mBannerView != null) {
            mBannerView.removeOnPageChangeListener(this);
            mBannerView.removeOnAdapterChangeListener(this);
        }
        mBannerView = bannerView;
        bannerView.addOnPageChangeListener(this);
        bannerView.addOnAdapterChangeListener(this);
        rebuild();
    }

    private void rebuild() {
        int count = 0;
        // A missing adapter, or one that is not a BannerAdapter, gives a count of 0, which removes
        // every dot.
        if (mBannerView != null && mBannerView.getAdapter() instanceof BannerAdapter) {
            count = ((BannerAdapter) mBannerView.getAdapter()).getTruthCount();
        }
        if (mAdapter == null) {
            removeAllViews();
            return;
        }
        for (int i = 0; i < count; i++) {
            View reused = getChildAt(i);
            // The existing child is passed as convertView so the adapter can return it updated; a
            // different view replaces it at the same index. For example, going from 3 dots to 5
            // calls getView with null for indexes 3 and 4 and appends both.
            View dot = mAdapter.getView(i, reused, this);
            if (dot != reused) {
                if (reused != null) removeViewAt(i);
                addView(dot, i);
            }
        }
        // Trims leftover dots, e.g. going from 5 dots to 2 removes the last three.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        if (count > 0) {
            // Paints the starting state for the current page as a scroll with offset 0.
            onPageScrolled(mBannerView.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        rebuild();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter != null) {
            // On the last page, or for any index past the children, getChildAt returns null, so
            // the IndicatorAdapter receives null views. The next dot's offset is 1 minus the
            // current one, e.g. 0.3 gives 0.7.
            mAdapter.onPagerScrolled(position, getChildAt(position), positionOffset,
                    position + 1, getChildAt(position + 1), 1 - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 指示器的点
     */
    public abstract static class IndicatorAdapter {

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /**
         * 滑动中：当前点与下一个点（两端可能为 null）
         */
        public abstract void onPagerScrolled(int position, View currentView, float positionOffset,
                                             int nextPosition, View nextView, float nextPositionOffset);
    }
}
