/*
 * Animation listener that sets a view to GONE when the animation ends, and does nothing on start
 * or repeat.
 */
package com.selrovel.core.ui.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束时隐藏视图
 */
public class HideOnAnimationEnd implements Animation.AnimationListener {

    /**
     * 需要隐藏的视图
     */
    private View target;

    /**
     * @param target 需要隐藏的视图
     */
    public HideOnAnimationEnd(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null target is skipped, and a view already GONE is not set again.
        if (target != null && target.getVisibility() != View.GONE) {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
