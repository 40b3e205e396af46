/*
 * Draws solid-color dividers between the items of a RecyclerView laid out in one direction.
 * getItemOffsets reserves size pixels after every item, on its right or bottom edge. onDraw then
 * paints the divider into that gap behind each attached child except the last. Only
 * LinearLayoutManager.HORIZONTAL selects horizontal mode, and any other orientation value is drawn
 * as vertical.
 */
package com.torvavel.news.subscription.recycler;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;
    private final int orientation;

    /**
     *
     * @param res resource
     * @param color divider color resource
     * @param size divider size resource
     * @param orientation same as LinearLayoutManager.HORIZONTAL
     *                    LinearLayoutManager.VERTICAL
     */
    public DividerDecoration(Resources res, @ColorRes int color, @DimenRes int size, int orientation) {
        divider = new ColorDrawable(res.getColor(color));
        // getDimensionPixelSize rounds to whole pixels, so the reserved gap and the painted band
        // have the same integer width.
        this.size = res.getDimensionPixelSize(size);
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // In horizontal mode, dividers span the parent's full height inside its padding.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            // Stopping at childCount - 1 skips the last attached child, so with zero or one child
            // nothing is drawn, though a gap is still reserved after it.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band starts past the child's right margin. For example, right 300, margin 8
                // and size 2 paint x from 308 to 310.
                int leftMostPart = child.getRight() + params.rightMargin;
                int rightMostPart = leftMostPart + size;
                divider.setBounds(leftMostPart, top, rightMostPart, bottom);

                divider.draw(canvas);
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same rule vertically. Bottom 500, margin 4 and size 2 paint y from 504 to 506.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + size;
                divider.setBounds(left, top, right, bottom);

                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, including the last, gets the gap on its trailing side only.
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }
}
