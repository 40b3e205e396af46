package com.obribex.uimode.e;

import android.support.annotation.AttrRes;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 按主题属性设置图片，日/夜间模式各取其主题下的图（该库的混淆名，调用方按此名引用）
 */
public final class a {

    private a() {
    }

    public static void a(ImageView imageView, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (imageView.getContext().getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            imageView.setImageResource(value.resourceId);
        }
    }
}
