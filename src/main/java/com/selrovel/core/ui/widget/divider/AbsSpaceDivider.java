/*
 * Base for RecyclerView spacers that resolves their colour at draw time. The int given may be a
 * theme attribute or a literal colour, and the theme is asked first, so night-mode themes change
 * the result.
 */
package com.selrovel.core.ui.widget.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * 列表间隔的基类：间隔颜色（主题属性，随日/夜间模式变化；或直接的颜色值）与 dp 换算
 */
public abstract class AbsSpaceDivider extends RecyclerView.ItemDecoration {

    private final int color;
    private final boolean transparent;

    /**
     * @param color       颜色的主题属性 id，或颜色值
     * @param transparent 透明间隔
     */
    public AbsSpaceDivider(int color, boolean transparent) {
        this.color = color;
        this.transparent = transparent;
    }

    protected float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 当前主题下的间隔颜色
     */
    protected int getUiModeColor(Context context) {
        // Zero means no colour, so both this and the transparent flag give a fully transparent
        // colour.
        if (transparent || color == 0) return Color.TRANSPARENT;
        TypedValue value = new TypedValue();
        // If the int is not a theme attribute, resolution fails and the int itself is returned as
        // the colour value.
        if (context.getTheme().resolveAttribute(color, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            // An attribute that points to a colour resource, rather than an inline colour, is
            // loaded through its resource id.
            return context.getResources().getColor(value.resourceId);
        }
        return color;
    }
}
