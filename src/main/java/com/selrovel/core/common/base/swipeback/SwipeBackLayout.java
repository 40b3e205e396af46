/*
 * Layout that hosts an activity's window content and lets the user drag it right from a tracked
 * screen edge to close the page. attachToActivity moves the decor view's first child inside this
 * layout, and a ViewDragHelper drives the drag. On release the content settles either off-screen
 * or back at 0. computeScroll advances that settle animation and finishes the activity once the
 * content's left edge reaches the layout width.
 */
package com.selrovel.core.common.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从屏幕边缘向右滑动关闭页面的布局，包住 Activity 的内容
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These constants mirror ViewDragHelper's flags, so callers can pass them to
     * setEdgeTrackingEnabled without importing the helper.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    /** 滑过宽度的这一比例松手即关闭 */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * Only drags that begin at these edges capture the content; the left edge is tracked by
     * default.
     */
    private int edgeFlags = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * 把 Activity 的内容移到本布局里
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // 窗口背景已设为透明，内容沿用主题的窗口背景
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // getResourceId yields 0 when the theme's windowBackground is not a resource, and setting
        // resource 0 leaves the content without a background.
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        // Removed from the decor before being added here, since a view cannot have two parents;
        // the content must exist by now.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * 内容滑出屏幕后关闭页面
     */
    public void scrollToFinish() {
        if (contentView == null) {
            if (activity != null) activity.finish();
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
        // A width of 0 means the layout has not been laid out and the slide has no distance to
        // cover, so the page closes at once.
        if (getWidth() == 0) finishActivity();
    }

    private void finishActivity() {
        // computeScroll may see the finished position on more than one frame, and the isFinishing
        // check prevents finishing twice; the zero transition skips the exit animation after the
        // slide.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) return false;
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the gesture's move and up events coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (contentView != null && getWidth() > 0 && contentView.getLeft() >= getWidth()) {
            finishActivity();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper take over drags that start on clickable children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content can move only between 0 and the width, never left of its resting place.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // With a width of 1000 the threshold is 300. Released at 350 with no speed, the
            // content slides off and the page finishes; released at 200 while moving left, it
            // returns to 0; any rightward velocity finishes the page, even near 0.
            int left = xvel > 0 || child.getLeft() > getWidth() * FINISH_THRESHOLD ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
