/*
 * Forces the layout's height from its exact width using a width-to-height ratio read once from the
 * ratio_w2h attribute. The constructor parses the ratio into mRatio, and onMeasure replaces the
 * height spec whenever the ratio is positive and the width is exact, so children are measured
 * against the derived height.
 */
package com.obribex.view.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zbjt.litangjia.R;

/**
 * 按宽高比（属性 ratio_w2h，如 "16:9"）由宽度定高度的 FrameLayout
 */
public class RatioFrameLayout extends FrameLayout {

    /**
     * Width divided by height; stays 0 when the attribute is missing or cannot be parsed, which
     * turns the resizing off.
     */
    private float mRatio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            String w2h = a.getString(R.styleable.RatioLayout_ratio_w2h);
            a.recycle();
            if (!TextUtils.isEmpty(w2h) && w2h.contains(":")) {
                // "16:9" splits into "16" and "9", giving about 1.78; an input like "16:" yields
                // one piece, the r[1] access throws, and the catch leaves the ratio at 0.
                String[] r = w2h.trim().split(":");
                try {
                    mRatio = Float.parseFloat(r[0].trim()) / Float.parseFloat(r[1].trim());
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // For a width of 1600 and a ratio of 16:9 the height is round(1600 / 1.7777778) = 900.
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
