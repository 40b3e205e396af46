/*
 * Spaces the items of a RecyclerView grid and can paint that space in a colour. getItemOffsets
 * works only on a staggered grid. It gives each item half the gap on every side, a separate margin
 * along the grid's outer edges, and adjusted side offsets so that edge and middle columns give up
 * about the same width. onDraw rebuilds the same offsets for each visible child, in a plain or
 * staggered grid, and fills the frame between the child's bounds and those offsets. Both methods
 * read the pixel sizes computed once in the constructor.
 */
package com.selrovel.core.ui.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.selrovel.core.utils.AppUtils;

public class StaggeredSpaceDivider extends AbsSpaceDivider {
    /**
     * Created only when the divider is transparent or has a non-zero colour; while it is null,
     * onDraw paints nothing and only the offsets apply.
     */
    private Paint mPaint;
    /**
     * Half the requested gap in pixels; two neighbouring items each add it, so the space between
     * them is the full gap.
     */
    private int mHalfSpace = 0;
    /**
     * Offset in pixels along the grid's outer edges; stays 0 unless outMargin is positive.
     */
    private int mOutMargin = 0;

    /**
     * Colour 0 and not transparent, so no Paint is made and the divider only spaces items.
     */
    public StaggeredSpaceDivider(float space) {
        this(space, 0, false);
    }

    public StaggeredSpaceDivider(float space, int color, float outMargin, boolean isTransparent) {
        super(color, isTransparent);
        if (isTransparent || color != 0) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
        float dp = AppUtils.getContext().getResources().getDisplayMetrics().density;
        // Space is in dp and density turns it into pixels, rounded by adding 0.5 before
        // truncating: density 3 and space 8 give (int) (12 + 0.5) = 12.
        if (space > 0) mHalfSpace = (int) (dp * space / 2 + 0.5f);
        // outMargin scales space, and the result is in pixels like the half space. For example,
        // space 10 and outMargin 1.5 give 15 dp.
        if (outMargin > 0) mOutMargin = (int) (dp * space * outMargin + 0.5f);
    }

    /**
     * Keeps the outer margin at 0.
     */
    public StaggeredSpaceDivider(float space, int color, boolean isTransparent) {
        this(space, color, 0, isTransparent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount;
        // Any other layout manager keeps whatever the base class set, since the method returns
        // before touching outRect.
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Items of differing heights fill whichever column is shortest, so the column is the span
        // that the layout manager gave the item, not position % spanCount.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // A view with no adapter position keeps the offsets left by the base class.
        if (position != RecyclerView.NO_POSITION) {
            // Half space on every side is the default; the column and row checks below replace the
            // sides that lie on the grid's edges.
            outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
            // inner offsets of edge columns and side offsets of middle columns
            int margin2 = Math.round((4 * mHalfSpace - mOutMargin) / 3f);
            int margin1 = Math.round((mOutMargin + 2 * mHalfSpace) / 3f);
            // Outer margin plus margin2 equals twice margin1, so columns give up about the same
            // width, and margin2 plus margin1 is the full gap. With a half space of 12 and an
            // outer margin of 18, margin2 = 10 and margin1 = 14: edge columns take 18 + 10 = 28,
            // middle ones 14 + 14 = 28, and an edge-to-middle gap is 24.
            if (column == 0) {
                outRect.set(mOutMargin, outRect.top, margin2, outRect.bottom);
            }
            // With a span count of 1, column 0 is also the last, so this branch overrides the one
            // above and leaves margin2 on the left.
            if (column == spanCount - 1) {
                outRect.set(margin2, outRect.top, mOutMargin, outRect.bottom);
            }
            if (column != 0 && column != spanCount - 1) {
                outRect.set(margin1, outRect.top, margin1, outRect.bottom);
            }
            // The first spanCount adapter positions are taken as the top row.
            if (position < spanCount) {
                outRect.top = mOutMargin;
            }
            // The last row is found from the item count: with 10 items and 3 spans, (10 - 1) / 3 *
            // 3 = 9, so only position 9 gets the bottom margin; with 9 items the bound is 6,
            // covering positions 6 to 8.
            if (position >= spanCount * ((parent.getAdapter().getItemCount() - 1) / spanCount)) {
                outRect.bottom = mOutMargin;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mPaint == null) return;
        mPaint.setColor(getUiModeColor(parent.getContext()));
        int spanCount;
        // Unlike getItemOffsets, a plain GridLayoutManager is also drawn for, its column taken as
        // position % spanCount.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else {
            return;
        }
        // Same formulas as in getItemOffsets, so the painted frame lines up with the offsets each
        // item was given.
        int margin2 = Math.round((4 * mHalfSpace - mOutMargin) / 3f);
        int margin1 = Math.round((mOutMargin + 2 * mHalfSpace) / 3f);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // Outer edges start as the item bounds, layout margins included, pushed out by the
            // half space; the checks below swap in the same edge, middle-column and row values as
            // getItemOffsets.
            float top = childAt.getTop() - params.topMargin - mHalfSpace;
            float bottom = childAt.getBottom() + params.bottomMargin + mHalfSpace;
            float left = childAt.getLeft() - params.leftMargin - mHalfSpace;
            float right = childAt.getRight() + params.rightMargin + mHalfSpace;
            int position = parent.getChildAdapterPosition(childAt);
            int column = params instanceof StaggeredGridLayoutManager.LayoutParams
                    ? ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex() : position % spanCount;
            if (column == 0) {
                left = childAt.getLeft() - params.leftMargin - mOutMargin;
                right = childAt.getRight() + params.rightMargin + margin2;
            }
            if (column == spanCount - 1) {
                right = childAt.getRight() + params.rightMargin + mOutMargin;
                left = childAt.getLeft() - params.leftMargin - margin2;
            }
            if (column != 0 && column != spanCount - 1) {
                right = childAt.getRight() + params.rightMargin + margin1;
                left = childAt.getLeft() - params.leftMargin - margin1;
            }
            if (position < spanCount) {
                top = childAt.getTop() - params.topMargin - mOutMargin;
            }
            if (position >= spanCount * ((parent.getAdapter().getItemCount() - 1) / spanCount)) {
                bottom = childAt.getBottom() + params.bottomMargin + mOutMargin;
            }
            // Inner edges are the item's own bounds with margins, so the frame to paint lies
            // between these and the outer edges.
            float innerTop = childAt.getTop() - params.topMargin;
            float innerBottom = childAt.getBottom() + params.bottomMargin;
            float innerLeft = childAt.getLeft() - params.leftMargin;
            float innerRight = childAt.getRight() + params.rightMargin;


            // Every edge, outer and inner, is clamped between the parent's padded top/bottom and
            // left/right, in the parent's own coordinates, as the children's are. This keeps strips
            // of items partly scrolled off from painting over the padding.
            if (top < parent.getPaddingTop()) {
                top = parent.getPaddingTop();
            }
            if (innerTop < parent.getPaddingTop()) {
                innerTop = parent.getPaddingTop();
            }
            if (innerBottom < parent.getPaddingTop()) {
                innerBottom = parent.getPaddingTop();
            }
            if (bottom < parent.getPaddingTop()) {
                bottom = parent.getPaddingTop();
            }

            if (top > parent.getHeight() - parent.getPaddingBottom()) {
                top = parent.getHeight() - parent.getPaddingBottom();
            }
            if (innerTop > parent.getHeight() - parent.getPaddingBottom()) {
                innerTop = parent.getHeight() - parent.getPaddingBottom();
            }
            if (innerBottom > parent.getHeight() - parent.getPaddingBottom()) {
                innerBottom = parent.getHeight() - parent.getPaddingBottom();
            }
            if (bottom > parent.getHeight() - parent.getPaddingBottom()) {
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }

            if (left < parent.getPaddingLeft()) {
                left = parent.getPaddingLeft();
            }
            if (innerLeft < parent.getPaddingLeft()) {
                innerLeft = parent.getPaddingLeft();
            }
            if (innerRight < parent.getPaddingLeft()) {
                innerRight = parent.getPaddingLeft();
            }
            if (right < parent.getPaddingLeft()) {
                right = parent.getPaddingLeft();
            }

            if (left > parent.getWidth() - parent.getPaddingRight()) {
                left = parent.getWidth() - parent.getPaddingRight();
            }
            if (innerLeft > parent.getWidth() - parent.getPaddingRight()) {
                innerLeft = parent.getWidth() - parent.getPaddingRight();
            }
            if (innerRight > parent.getWidth() - parent.getPaddingRight()) {
                innerRight = parent.getWidth() - parent.getPaddingRight();
            }
            if (right > parent.getWidth() - parent.getPaddingRight()) {
                right = parent.getWidth() - parent.getPaddingRight();
            }

            // The four strips tile the frame without overlap, turning around the item: left and
            // right strips each reach one outer corner, top and bottom strips fill the rest. A
            // strip whose two edges are equal, such as a side clamped away, is skipped.
            if (innerLeft != left) {
                c.drawRect(left, top, innerLeft, innerBottom, mPaint);
            }
            if (innerTop != top) {
                c.drawRect(innerLeft, top, right, innerTop, mPaint);
            }
            if (innerRight != right) {
                c.drawRect(innerRight, innerTop, right, bottom, mPaint);
            }
            if (innerBottom != bottom) {
                c.drawRect(left, innerBottom, innerRight, bottom, mPaint);
            }
        }
    }

    /**
     * Adds nothing over the items beyond what the base class draws.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
