/*
 * Connects an activity to a SwipeBackLayout in two steps. init clears the window background and
 * creates the layout, and postInit, called once the content view is set, moves the content into
 * it. findSwipeView returns null before init.
 */
package com.selrovel.core.common.base.swipeback.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.selrovel.core.common.base.swipeback.SwipeBackLayout;

/**
 * 页面接入滑动关闭：onCreate 里 init()，onPostCreate 里 postInit()
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout layout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        // The transparent window lets the page underneath show while the content slides;
        // attachToActivity gives the content the theme background back.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout = new SwipeBackLayout(activity);
    }

    public void postInit() {
        layout.attachToActivity(activity);
    }

    public View findSwipeView(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public SwipeBackLayout getLayout() {
        return layout;
    }
}
