/*
 * Ties a PlaybackStateHelper to the Activity of its view. It registers one application-wide
 * lifecycle callback per helper, which forwards that Activity's resume, pause and destroy events
 * to the helper. The static bindings map records the callback for each helper, so a second bind is
 * ignored and unbind can unregister it. Destroying the Activity also removes the entry,
 * unregisters the callback and releases the player through helper.onDestroy.
 */
package com.obribex.dailyplayer.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.obribex.dailyplayer.PlaybackStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties a PlaybackStateHelper to the lifecycle of the Activity its view belongs to.
 */
public class LifecycleBinder {

    /**
     * Static, so an entry lives until unbind is called or its Activity is destroyed.
     */
    private static final Map<PlaybackStateHelper, Callbacks> bindings = new HashMap<>();

    public static void bind(View view, PlaybackStateHelper helper) {
        // A view whose Context wraps no Activity is silently left unbound.
        Activity activity = findActivity(view.getContext());
        if (activity == null || bindings.containsKey(helper)) {
            return;
        }
        Callbacks callbacks = new Callbacks(activity, helper);
        bindings.put(helper, callbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Unbinding a helper that was never bound, or that its Activity's destruction has already
     * unbound, does nothing.
     */
    public static void unbind(View view, PlaybackStateHelper helper) {
        Callbacks callbacks = bindings.remove(helper);
        if (callbacks != null) {
            callbacks.activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps getBaseContext step by step, e.g. a ContextThemeWrapper around an Activity
        // resolves in two steps; a chain without an Activity ends at a non-wrapper and returns
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {
        final Activity activity;
        final PlaybackStateHelper helper;

        Callbacks(Activity activity, PlaybackStateHelper helper) {
            this.activity = activity;
            this.helper = helper;
        }

        @Override
        public void onActivityResumed(Activity a) {
            // The callbacks fire for every Activity in the app, so each one compares against the
            // bound Activity by identity.
            if (a == activity) helper.onResume();
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) helper.onPause();
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // The entry is removed and the callback unregistered before the player is
                // released, so the same helper can later be bound again from scratch.
                bindings.remove(helper);
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                helper.onDestroy();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
