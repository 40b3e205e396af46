/*
 * Glide bitmap transformation that cuts the centred square out of the source and draws it as an
 * anti-aliased circle, outside of which the result is left transparent. The output bitmap comes
 * from Glide's pool when one of the right size is available. The requested outWidth and outHeight
 * are not used; the result's side always equals the source's shorter side.
 */
package com.selrovel.daily.news.ui.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    private static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 300x200 source gives size 200, x 50 and y 0, so 50 pixels are cut from each
        // side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled ARGB_8888 bitmap of exactly size by size is reused; a new one is created only
        // when the pool has none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Using half the side as both centre and radius makes the circle touch all four edges; for
        // size 200, r is 100.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
