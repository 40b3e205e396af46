/*
 * Glide bitmap transformation that draws the whole source, uncropped, with rounded corners onto a
 * same-sized ARGB_8888 bitmap taken from the pool or created fresh. The corner radius is given in
 * dp and converted to pixels once, in the constructor, using the system display density. The
 * requested output size is not used.
 */
package com.selrovel.daily.news.ui.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundCornerTransform extends BitmapTransformation {
    private float radius = 0f;

    public RoundCornerTransform(Context context) {
        // The default radius is 4 dp.
        this(context, 4);
    }

    public RoundCornerTransform(Context context, int dp) {
        super();
        // The conversion uses the system display metrics, not the Context's; for example, 4 dp at
        // density 2.0 gives a radius of 8 px.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;


        // The result always matches the source's width and height, whatever outWidth and outHeight
        // are requested.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rectangle covers the whole bitmap, so only the pixels outside the rounded corners
        // become transparent.
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
