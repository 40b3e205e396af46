/*
 * Decodes a drawable resource into a full-size bitmap using the Resources from AppUtils;
 * BitmapFactory returns null for resources it can't decode, such as vector drawables.
 */
package com.selrovel.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

/**
 * 资源读取
 */
public class ResourceUtils {

    public static Bitmap getBitmap(@DrawableRes int resId) {
        return BitmapFactory.decodeResource(AppUtils.getResources2(), resId);
    }
}
