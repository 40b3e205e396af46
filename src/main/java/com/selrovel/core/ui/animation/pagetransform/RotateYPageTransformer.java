/*
 * ViewPager transformer that turns each page about the vertical edge it shares with its neighbour,
 * 90 degrees per page width of offset.
 */
package com.selrovel.core.ui.animation.pagetransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/***
 * @describe 以与相邻页交界的边为轴绕Y轴旋转
 */

public class RotateYPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Every position at or below 0 lands here, so -2 gives -180 degrees; pages beyond 1 are
        // left unchanged.
        if (position <= 0) { // (-Infinity,0]
            page.setPivotX(page.getMeasuredWidth());
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setRotationY(90 * position);
        } else if (position <= 1) { // (0,1]
            page.setPivotX(0);
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setRotationY(90 * position);
        }
    }


}
