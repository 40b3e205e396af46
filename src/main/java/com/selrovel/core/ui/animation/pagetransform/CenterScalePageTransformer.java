/*
 * ViewPager transformer that shrinks pages as they leave the centre, down to 0.85 scale. It fades
 * them to half opacity at that limit and nudges them toward the centre, while pages more than one
 * width away become fully transparent.
 */
package com.selrovel.core.ui.animation.pagetransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @describe 中间最大两边逐渐缩小
 */

public class CenterScalePageTransformer implements ViewPager.PageTransformer {

    private final static float MIN_SCALE = 0.85f;
    private final static float ALPHA_BASE = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) { // [-∞,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Scale falls with distance but stops at MIN_SCALE: position 0.1 gives 0.9, and 0.5
            // gives 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            //左右偏移距离
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) { //位于左侧时
                // A left page moves right, and a right page left, by the horizontal margin less a
                // quarter of the vertical margin.
                view.setTranslationX(horizontalMargin - vertMargin / 2);
            } else { //位于右侧时
                view.setTranslationX(-horizontalMargin + vertMargin / 2);
            }
            //设置缩放比例
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85..1 to alpha 0.5..1; scale 0.9 gives 0.5 + 0.05/0.15*0.5 ≈ 0.67.
            view.setAlpha(ALPHA_BASE + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * ALPHA_BASE);
        } else { // (1,+∞]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
