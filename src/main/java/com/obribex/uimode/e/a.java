/*
 * Sets an ImageView's drawable from a theme attribute resolved in the view's own Context, then
 * tags the view with that attribute under R.id.tag_ui_mode.
 */
package com.obribex.uimode.e;

import android.util.TypedValue;
import android.widget.ImageView;

import com.obribex.uimode.R;

/**
 * 按主题属性设置图片，日夜间主题各自给出图片
 */
public final class a {

    private a() {
    }

    public static void a(ImageView view, int attr) {
        TypedValue value = new TypedValue();
        // Nothing changes when the attribute is missing or resolves to a value with no resource
        // id.
        if (view.getContext().getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            view.setImageResource(value.resourceId);
            view.setTag(R.id.tag_ui_mode, attr);
        }
    }
}
