/*
 * Lets a multi-line EditText scroll its own text inside a scrolling parent. While the content is
 * taller than the view, each touch asks the parent not to intercept. Once the text reaches its top
 * or bottom, the parent may intercept again until the next press. mOffsetHeight, set in onMeasure,
 * and mBottomFlag, reset on ACTION_DOWN, carry this state between callbacks.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEdittext extends EditText {
    /** 偏移值 **/
    private int mOffsetHeight;
    private boolean mBottomFlag;

    public ScrollEdittext(Context context) {
        super(context);
    }

    public ScrollEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts unblocked, so the view can claim touches again even after it
            // reached an edge.
            mBottomFlag = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the vertical scroll range. For example, a text height of 500 plus 20 top and 20
        // bottom padding, minus a view height of 300, gives 240. A result of 0 or less means the
        // text fits.
        mOffsetHeight = getLayout().getHeight() + getTotalPaddingBottom()
                + getTotalPaddingTop() - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only claims the gesture when there is text to scroll and no edge has been hit in this
        // gesture.
        if (!mBottomFlag && mOffsetHeight > 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int newHoriz, int newVert, int oldHoriz,
                                   int oldVert) {
        super.onScrollChanged(newHoriz, newVert, oldHoriz, oldVert);
        // With the range at 240, scrolling to 240 (bottom) or 0 (top) gives touches back to the
        // parent for the rest of the gesture.
        if (newVert == mOffsetHeight || newVert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;
        }
    }
}
