package com.obribex.dailyplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keeps the child area at aspectRatio (width / height) by measuring twice: once normally, then
 * again at the adjusted exact size.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Resize modes.
     * <p>fit/fixed_w/fixed_h/fill</p>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {}
    /** Either the width or the height is decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIT = 0;
    /** The width is fixed and the height is increased or decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    /** The height is fixed and the width is increased or decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    /**
     * The aspect ratio is ignored and the measured size is kept.
     */
    public static final int RESIZE_MODE_FILL = 3;

    /**
     * Allow floating point errors.
     */
    private static final float RATIO_TOLERANCE = 0.01f;

    /**
     * Zero or negative means unset; onMeasure then keeps the plain measured size.
     */
    private float aspectRatio;
    private @ResizeMode
    int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should satisfy.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {
        // Only a real change triggers requestLayout, so repeated calls with the same ratio cost no
        // layout pass.
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    /**
     * Set resize mode.
     * */
    public void setResizeMode(@ResizeMode int resizeMode) {
        if(this.resizeMode != resizeMode){
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // FILL or an unset ratio keeps the first measurement as it is.
        if (resizeMode == RESIZE_MODE_FILL || aspectRatio <= 0){
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float viewAspectRatio = (float) width / height;
        // Positive when the wanted ratio is wider than the measured box. Example: ratio 16/9 ≈
        // 1.778 in a 1080x1080 box gives 1.778 / 1 - 1 = 0.778.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // Within 1% no second pass happens, so rounding of pixel sizes cannot cause re-measuring.
        if (Math.abs(aspectDeformation) <= RATIO_TOLERANCE) {
            return;
        }
        switch (resizeMode){
            case RESIZE_MODE_FIXED_WIDTH:
                height = (int) (width / aspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * aspectRatio);
                break;
            default:
                // FIT only ever shrinks one side. In the 1080x1080 example the height becomes
                // (int) (1080 / 1.778) = 607 and the width stays 1080.
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }

        // EXACTLY specs make the children measure against the adjusted size, not the first one.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
