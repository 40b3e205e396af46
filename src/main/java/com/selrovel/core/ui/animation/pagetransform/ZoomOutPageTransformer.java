/*
 * ViewPager transformer that squeezes pages horizontally toward the edge next to the neighbouring
 * page, and resets pages more than one width away to full width about their centre.
 */
package com.selrovel.core.ui.animation.pagetransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @describe 以与相邻页交界的边为轴水平缩放
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setPivotX(page.getMeasuredWidth() * 0.5f);
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setScaleX(1);
        } else if (position <= 0) { // [-1,0]
            // A left page is pinned at its right edge: position -0.25 gives scaleX 0.75.
            page.setPivotX(page.getMeasuredWidth());
            page.setPivotY(0);
            page.setScaleX(1 + position);
        } else if (position <= 1) { // (0,1]
            // A right page is pinned at its left edge, so 0.25 also gives 0.75.
            page.setPivotX(0);
            page.setPivotY(0);
            page.setScaleX(1 - position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(page.getMeasuredWidth() * 0.5f);
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setScaleX(1);
        }
    }
}
