/*
 * Decodes an image file at reduced size: a first pass reads only the dimensions, then a
 * power-of-two sample size is chosen and the real decode runs.
 */
package com.selrovel.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标尺寸采样解码图片文件
 */
public class BitmapUtils {

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size as long as the next halving still meets both requested sides.
        // Example: 4000x3000 with 1000x1000 requested goes to 2, then stops because 3000/4 = 750
        // is below 1000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
