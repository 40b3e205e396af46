/*
 * Builds playback sources for a URI and the data-source factories behind them, using the
 * application context and a user agent computed once in init. createMediaSource picks one of four
 * source constructors from a type code and gives each a new factory chain from
 * createDataSourceFactory. That chain wraps the HTTP factory carrying the user agent, so init
 * should run before any factory is built. A process-wide single-thread executor is also handed out
 * through a soft reference.
 */
package com.obribex.dailyplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.extractor.c_2;
import com.google.android.exoplayer2.source.hls.i;
import com.google.android.exoplayer2.source.j;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.source.smoothstreaming.b;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.k;
import com.google.android.exoplayer2.upstream.o;
import com.google.android.exoplayer2.util.y;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Media source provider
 *
 */
public class MediaSourceProvider {

    private Context context;
    private String userAgent;
    private Handler handler;

    private static SoftReference<ExecutorService> executorRef;

    /**
     * The application context is stored before getAppName runs, because getAppName falls back to
     * "Player" when context is null. The user agent is computed only on the first init with a
     * non-null context and kept afterwards.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            if (userAgent == null) {
                userAgent = y.a(context, getAppName());
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public m createMediaSource(Uri uri, String extension,k bMeter) {
        // An empty or null extension leaves the code to y.b(uri); otherwise a dot is prepended, so
        // "mp4" is passed as ".mp4". Codes 0 to 3 each choose a constructor, and any other code
        // throws IllegalStateException.
        int type = TextUtils.isEmpty(extension) ? y.b(uri) : y.i("." + extension);
        switch (type) {
            case 0:
                return new com.google.android.exoplayer2.source.dash.d(uri, createDataSourceFactory(bMeter),
                        new com.google.android.exoplayer2.source.dash.h.a(createDataSourceFactory(bMeter)), handler, null);
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.f(uri, createDataSourceFactory(bMeter), new b.a(
                        createDataSourceFactory(bMeter)), handler, null);
            case 2:
                return new i(uri, createDataSourceFactory(bMeter), handler, null);
            case 3:
                return new j(uri, createDataSourceFactory(bMeter),
                        new c_2(), handler, null);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public com.google.android.exoplayer2.upstream.g.a createDataSourceFactory(k bandwidthMeter) {
        return new com.google.android.exoplayer2.upstream.m(context, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.b createHttpDataSourceFactory(k bandwidthMeter) {
        return new o(getUserAgent(), bandwidthMeter);
    }

    /**
     * Reads the label of this app's own package; if the lookup fails, the error is printed and the
     * fixed name is returned.
     */
    private String getAppName() {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return "Player";
    }

    /**
     * Returns the cached executor while the soft reference still holds it. Once the reference is
     * cleared, or was never set, a new single-thread executor is created and cached.
     */
    public static ExecutorService getExecutor() {
        ExecutorService executor = null;
        if (MediaSourceProvider.executorRef != null) {
            executor = MediaSourceProvider.executorRef.get();
            if (executor != null) return executor;
        }
        executor = Executors.newSingleThreadExecutor();
        MediaSourceProvider.executorRef = new SoftReference<>(executor);
        return executor;
    }
}
