/*
 * Builds the cell in code instead of inflating XML: a vertical LinearLayout centred horizontally,
 * with a square image view on top and a centred, wrap-content title below. setTittlt sets the
 * title text, and getIv hands out the image view.
 */
package com.selrovel.daily.news.ui.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 红船号分类行里的一格：上面圆形图标，下面分类名
 */
public class SmallRedShipCategoryItemHolder extends LinearLayout {

    private final ImageView iv;
    private final TextView tvTitle;

    public SmallRedShipCategoryItemHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 40 dp to pixels for both width and height. For example, density 3.0 gives 120
        // px. The int cast truncates any fraction, so density 1.5 gives exactly 60.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        iv = new ImageView(context);
        addView(iv, new LayoutParams(size, size));
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTittlt(String title) {
        tvTitle.setText(title);
    }

    public ImageView getIv() {
        return iv;
    }
}
