/*
 * Finds a barcode or QR code in a bitmap with zxing. The pixels are copied out as ARGB ints,
 * wrapped as a luminance source, turned into a black-and-white image, and given to a new
 * MultiFormatReader, which tries the formats it supports.
 */
package com.selrovel.core.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 识别图片中的二维码/条形码（zxing）
 */
public final class QrCodeDecoder {

    private static final QrCodeDecoder INSTANCE = new QrCodeDecoder();

    private QrCodeDecoder() {
    }

    public static QrCodeDecoder get() {
        return INSTANCE;
    }

    /**
     * @return 识别结果，无码或图片为空时为 null
     */
    public Result decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // One int per pixel: a 1000x1000 bitmap needs 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
