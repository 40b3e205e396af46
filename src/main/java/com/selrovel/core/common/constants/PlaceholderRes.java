/*
 * Returns the two fixed drawable ids used as image placeholders, one normal and one big.
 */
package com.selrovel.core.common.constants;

import android.support.annotation.DrawableRes;

import com.selrovel.core.R;

/**
 * 置换资源地址
 */
public class PlaceholderRes {
    @DrawableRes
    private static final int placeholder = R.drawable.ltj_place_holder;
    private static final int placeholderBig = R.drawable.ltj_place_holder_big;

    public static final @DrawableRes
    int getPlaceholder() {
        return placeholder;
    }

    public static final @DrawableRes
    int getPlaceholderBig() {
        return placeholderBig;
    }
}
