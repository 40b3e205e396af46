package com.selrovel.core.ui.animation.pagetransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @describe 切换时页面边缩小边旋转
 */
public class RotatePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            page.setScaleX(1 + position);
            page.setScaleY(1 + position);
            page.setRotation(360 * position);
        } else if (position <= 1) { // (0,1]
            page.setScaleX(1 - position);
            page.setScaleY(1 - position);
            page.setRotation(360 * position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.

        }
    }
}
