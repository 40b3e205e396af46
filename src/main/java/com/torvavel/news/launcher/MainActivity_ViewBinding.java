/*
 * Binds MainActivity's two annotated view fields by id, looking them up in the given view or, by
 * default, the window's decor view. unbind nulls target before clearing the fields, so a second
 * call throws IllegalStateException.
 */
package com.torvavel.news.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.widget.DailyBottomNavigationView;
import com.selrovel.daily.news.ui.widget.NotifyView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that message.
        target.mDailyBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.daily_bottom_navigation_view, "field 'mDailyBottomNavigationView'", DailyBottomNavigationView.class);
        target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.notifycation_view, "field 'mNotifyView'", NotifyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDailyBottomNavigationView = null;
        target.mNotifyView = null;
    }
}
