/*
 * Black full-screen layer for web video that consumes every touch reaching it, so taps do not fall
 * through to the page beneath.
 */
package com.selrovel.core.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 网页视频全屏时盖在页面上的黑底容器，拦下其下方页面的触摸
 */
public class WebFullScreenContainer extends FrameLayout {

    public WebFullScreenContainer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
