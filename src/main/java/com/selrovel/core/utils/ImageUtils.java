/*
 * Re-encodes an image file as JPEG at the given quality from 0 to 100. It returns false if
 * decoding, opening the output or compressing fails, and once decoded, the bitmap is recycled on
 * every path after the stream is closed.
 */
package com.selrovel.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：解码 src，以 JPEG 质量 quality 写到 dst
 */
public class ImageUtils {

    public static boolean compress(String src, String dst, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(dst)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
