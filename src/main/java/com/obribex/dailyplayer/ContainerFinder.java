package com.obribex.dailyplayer;

import android.view.View;
import android.view.ViewParent;

/**
 * Finds the PlayerLifecycleListener that holds a player: the view itself or its nearest ancestor
 * implementing it, else the view's Context (the Activity).
 */
public class ContainerFinder {

    public static PlayerLifecycleListener findListener(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        for (View v = view; v != null; v = parent instanceof View ? (View) parent : null) {
            if (v instanceof PlayerLifecycleListener) {
                return (PlayerLifecycleListener) v;
            }
            parent = v.getParent();
        }
        return view.getContext() instanceof PlayerLifecycleListener ? (PlayerLifecycleListener) view.getContext() : null;
    }
}
