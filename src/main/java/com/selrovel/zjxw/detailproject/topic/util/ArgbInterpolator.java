/*
 * Blends two ARGB colors along an accelerate-decelerate curve, so the change starts and ends
 * slowly.
 */
package com.selrovel.zjxw.detailproject.topic.util;

import android.animation.ArgbEvaluator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class ArgbInterpolator {

    private static ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private static Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public static int interpolateColor(float fraction, int color1, int color2) {
        // The curve is eased first: 0.5 stays 0.5, while 0.25 becomes about 0.146.
        fraction = interpolator.getInterpolation(fraction);
        return (Integer) argbEvaluator.evaluate(fraction, color1, color2);
    }

}
