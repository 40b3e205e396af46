/*
 * Static entry points that forward to Glide, so callers get the app's GlideRequests type and
 * Glide's cache directories without calling Glide directly. Each with overload forwards to the
 * matching Glide.with and casts the result.
 */
package com.selrovel.core.common.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideHelper {

    private GlideHelper() {}

    /**
     * Returns the default photo cache directory, or null when none is available.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    /**
     * init and tearDown replace or clear Glide's global instance, which every later getGlide and
     * with call uses.
     */
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * The cast requires Glide's request manager factory to produce GlideRequests; otherwise it
     * throws ClassCastException.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * The View overload lets Glide tie the request to the view's hosting fragment or activity.
     */
    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
