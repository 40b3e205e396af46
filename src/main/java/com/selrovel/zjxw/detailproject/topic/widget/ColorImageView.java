/*
 * An ImageView whose setColor tints the drawable with SRC_IN, so the icon keeps its shape and its
 * visible pixels take the given color; TopBarHolder calls it as the bar collapses.
 */
package com.selrovel.zjxw.detailproject.topic.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可着色图标：顶栏收起过程中图标颜色随进度变化
 */
public class ColorImageView extends ImageView {

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
