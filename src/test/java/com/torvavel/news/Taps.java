package com.torvavel.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger tap for the tests: down and up at the centre of the control as its window lays it out,
 * dispatched to the window, so it reaches whatever the user would hit there (unlike performClick).
 */
public final class Taps {

    private Taps() {
    }

    public static void tap(View view) {
        View root = view.getRootView();
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown at a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
