/*
 * Holds soft references to Fragments keyed by a string tag and to tab views that have detached
 * from the window, so callers reuse them until memory pressure clears them. get consults the map
 * before asking the factory to create, while trackView and obtainView form a view pool driven by
 * attach and detach events.
 */
package com.selrovel.daily.news.ui.adapter.cache;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment 与 Tab View 的复用缓存，使用软引用
 */

public class FragmentCache<T> {
    private FragmentFactory<T> factory;
    /**
     * A cleared soft reference is treated as a cache miss.
     */
    protected Map<String, SoftReference<Fragment>> fragments;
    protected SparseArray<SoftReference<View>> views;

    public FragmentCache(FragmentFactory<T> factory) {
        this.factory = factory;
        fragments = new HashMap<>();
        views = new SparseArray<>();
    }

    public Fragment get(T data) {
        String title = factory.getTag(data);
        Fragment f = getCachedFragment(title);
        if (f == null) {
            f = factory.createFragment(data);
            putFragment(title, f);
        }
        return f;
    }

    protected Fragment getCachedFragment(String title) {
        SoftReference<Fragment> weakReference = fragments.get(title);
        return weakReference != null ? weakReference.get() : null;
    }

    protected void putFragment(String title, Fragment f) {
        fragments.put(title, new SoftReference<>(f));
    }

    public View obtainView() {
        while (views.size() > 0) {
            // Takes entries from the lowest key, removing each whether or not its reference was
            // cleared, until a live view turns up or the pool is empty.
            int i = views.keyAt(0);
            SoftReference<View> weakReference = views.get(i);
            views.remove(i);
            if (weakReference != null) {
                View view = weakReference.get();
                if (view != null) {
                    if (attachListener != null) {
                        // Unhooks the listener so the view is not pooled again until trackView is
                        // called for it.
                        view.removeOnAttachStateChangeListener(attachListener);
                    }
                    return view;
                }
            }
        }
        return null;
    }


    public void trackView(@NonNull View view) {
        view.addOnAttachStateChangeListener(attachListener);
    }

    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Views are keyed by hashCode: detaching adds the view to the pool, attaching takes it
            // out again.
            views.remove(v.hashCode());
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            views.put(v.hashCode(), new SoftReference<>(v));
        }
    };

    public interface FragmentFactory<T> {
        String getTag(T data);

        Fragment createFragment(T data);
    }
}
