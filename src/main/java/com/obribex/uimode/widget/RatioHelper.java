/*
 * Holds a width-to-height ratio for a layout and rewrites measure specs so one side follows the
 * other. The ratio comes from the ratio_w2h attribute in "w:h" form or from setRatio, and a view's
 * onMeasure can pass its specs through measureWidth and measureHeight. A ratio at or below zero
 * leaves both specs unchanged.
 */
package com.obribex.uimode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.uimode.R;

class RatioHelper {

    static final int UNSET_RATIO = -1;
    private static final String RATIO_SEPARATOR = ":";

    /**
     * UNSET_RATIO is -1, so a fresh helper is below zero and both measure methods return their
     * specs untouched.
     */
    private float ratio = UNSET_RATIO;


    public RatioHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            if (a.hasValue(R.styleable.RatioLayout_ratio_w2h)) {
                String aspectRatio = a.getString(R.styleable.RatioLayout_ratio_w2h);
                // Only a value containing a colon is parsed: "16:9" splits into two parts and
                // gives 16/9 ≈ 1.78, while a third part or unparsable text leaves the ratio unset.
                if (!TextUtils.isEmpty(aspectRatio) && aspectRatio.contains(RATIO_SEPARATOR)) {
                    String[] r = aspectRatio.trim().split(RATIO_SEPARATOR);
                    if (r != null && r.length == 2) {
                        try {
                            this.ratio = (Float.parseFloat(r[0].trim()) / Float.parseFloat(r[1].trim()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The TypedArray is recycled whether or not a ratio was read.
            a.recycle();
        }
    }

    public float getRatio() {
        return ratio;
    }

    public RatioHelper setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public int measureWidth(int widthMeasureSpec, int heightMeasureSpec, ViewGroup.LayoutParams params) {
        if (this.ratio > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            // Width is forced when only height is exact, or when the params wrap width but not
            // height; height 900 at 16/9 gives an exact width of 1600.
            if ((widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY)
                    || (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                widthMeasureSpec = View.MeasureSpec
                        .makeMeasureSpec(Math.round(height * this.ratio), View.MeasureSpec.EXACTLY);
            }
        }
        return widthMeasureSpec;
    }

    public int measureHeight(int widthMeasureSpec, int heightMeasureSpec, ViewGroup.LayoutParams params) {
        if (this.ratio > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            // This mirrors measureWidth with height = width / ratio, so width 1600 at 16/9 gives
            // 900; the spec's size is used even if its mode is not EXACTLY.
            if ((widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY)
                    || (params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.round(width / this.ratio), View.MeasureSpec.EXACTLY);
            }
        }
        return heightMeasureSpec;
    }
}
