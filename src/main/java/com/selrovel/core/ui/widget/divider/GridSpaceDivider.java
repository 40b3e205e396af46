/*
 * Adds spacing between the items of a RecyclerView laid out by GridLayoutManager and, when a paint
 * exists, fills that spacing with a color. getItemOffsets and onDraw repeat the same calculation:
 * find the item's span index and span size, count the spans taken by earlier items in its row, and
 * split mSpace so that each gap between neighbors adds up to mSpace. With an ExtendedAdapter,
 * header and footer positions get no spacing. Other positions are mapped to data positions to
 * decide whether an item is in the first row. includeEdge decides whether the outer edges of the
 * grid also get space.
 */
package com.selrovel.core.ui.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.common.base.adapter.ExtendedAdapter;

public class GridSpaceDivider extends AbsSpaceDivider {

    private Paint mPaint;
    /**
     * Gap size after dp2px; it stays 0 when the constructor gets a non-positive width.
     */
    private float mSpace = 0;
    private boolean includeEdge;//是否包含列表四周边缘的间隔

    public GridSpaceDivider(float width, int orientation, boolean dp) {
        this(width, orientation, false, dp);
    }

    public GridSpaceDivider(float width) {
        // Passes orientation 0 and dp false, so no paint is created and this divider only adds
        // spacing.
        this(width, 0, false);
    }

    public GridSpaceDivider(float width, int orientation, boolean includeEdge, boolean dp) {
        super(orientation, dp);
        // A paint is created only when dp is true or orientation is non-zero; without one, onDraw
        // paints nothing.
        if (dp || orientation != 0) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
        if (width > 0) {
            this.mSpace = dp2px(width);
        }
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int adapterPosition = parent.getChildAdapterPosition(view);
            // A view with no adapter position keeps the offsets left by the super call.
            if (adapterPosition == RecyclerView.NO_POSITION) return;

            int pos = adapterPosition;
            if (parent.getAdapter() instanceof ExtendedAdapter) {
                ExtendedAdapter adapter = (ExtendedAdapter) parent.getAdapter();
                if (adapter.isHeaderOrFooter(adapterPosition))
                    return;
                // pos counts data items only, so the first-row test below does not count header
                // rows.
                pos = adapter.getDataPosition(adapterPosition);
            }

            int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
            int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);

            // length is the number of spans taken by earlier items in the same row. The loop walks
            // backwards, adding span sizes, until it reaches the item whose span index is 0. With
            // single-span items, the third item in a row (spanIndex 2) gets length 2.
            int length = 0;
            if (spanIndex != 0) {
                for (int i = 1; ; i++) {
                    length += spanSizeLookup.getSpanSize(adapterPosition - i);
                    if (spanSizeLookup.getSpanIndex(adapterPosition - i, spanCount) == 0) break;
                }
            }
            // Left is mSpace minus mSpace*length/spanCount, and right is
            // mSpace*(length+spanSize)/spanCount. For spanCount 3, mSpace 30 and single-span
            // items, the left/right pairs are 30/10, 20/20 and 10/30, so each inner gap is 30 and
            // both outer edges get 30.
            if (includeEdge) {
                outRect.left = Math.round(mSpace - ((mSpace * length) / spanCount));
                outRect.right = Math.round(((mSpace * (length + spanSize)) / spanCount));
                // pos equal to spanIndex is treated as the first row; with single-span items this
                // holds for the first spanCount data items.
                if (pos == spanIndex)// top edge
                    outRect.top = Math.round(mSpace);
                outRect.bottom = Math.round(mSpace);
            } else {
                // Without edges the split is reversed: the same example gives 0/20, 10/10 and
                // 20/0, so neighbors are still 30 apart and the sides get nothing.
                outRect.left = Math.round(((mSpace * length) / spanCount));
                outRect.right = Math.round(mSpace - ((mSpace * (length + spanSize)) / spanCount));
                // Space is added above every row except the first, so neither the top nor the
                // bottom of the grid gets space.
                if (pos != spanIndex)// not top edge
                    outRect.top = Math.round(mSpace);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Nothing is painted when there is no paint or no adapter.
        if (mPaint == null || parent.getAdapter() == null) return;

        // The color is read again on every draw from the parent's context through getUiModeColor.
        mPaint.setColor(getUiModeColor(parent.getContext()));

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            ExtendedAdapter adapter = parent.getAdapter() instanceof ExtendedAdapter ? (ExtendedAdapter) parent.getAdapter() : null;

            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                int pos, adapterPosition;
                View view = parent.getChildAt(i);
                adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == RecyclerView.NO_POSITION) continue;
                pos = adapterPosition;
                if (adapter != null) {
                    if (adapter.isHeaderOrFooter(adapterPosition)) continue;
                    pos = adapter.getDataPosition(adapterPosition);
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The item bounds include its margins, so the painted bands start just outside
                // them.
                float left = view.getLeft() - layoutParams.leftMargin;
                float top = view.getTop() - layoutParams.topMargin;
                float right = view.getRight() + layoutParams.rightMargin;
                float bottom = view.getBottom() + layoutParams.bottomMargin;

                int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount);

                // This must match the span walk in getItemOffsets, or the painted bands will not
                // line up with the offsets.
                int length = 0;
                if (spanIndex != 0) {
                    for (int j = 1; ; j++) {
                        length += spanSizeLookup.getSpanSize(adapterPosition - j);
                        if (spanSizeLookup.getSpanIndex(adapterPosition - j, spanCount) == 0) break;
                    }
                }

                // The new edges are the item bounds pushed outward by the offsets getItemOffsets
                // applies; an unchanged edge means that side has no gap.
                float newLeft, newTop, newRight, newBottom;
                if (includeEdge) {
                    newLeft = left - Math.round(mSpace - ((mSpace * length) / spanCount));
                    newRight = right + Math.round(((mSpace * (length + spanSize)) / spanCount));
                    if (pos == spanIndex)// top edge
                        newTop = top - Math.round(mSpace);
                    else
                        newTop = top;
                    newBottom = bottom + Math.round(mSpace);
                } else {
                    newLeft = left - Math.round(((mSpace * length) / spanCount));
                    newRight = right + Math.round((mSpace - ((mSpace * (length + spanSize)) / spanCount)));
                    if (pos != spanIndex) {// not top edge
                        newTop = top - Math.round(mSpace);
                        newBottom = bottom;
                    } else {
                        newTop = top;
                        newBottom = bottom;
                    }
                }

                // A band is drawn only where an edge moved. The four rectangles form a pinwheel:
                // left covers the top-left corner, top the top-right, right the bottom-right and
                // bottom the bottom-left.
                if (left != newLeft)// left
                    c.drawRect(newLeft, newTop, left, bottom, mPaint);
                if (top != newTop)// top
                    c.drawRect(left, newTop, newRight, top, mPaint);
                if (right != newRight)// right
                    c.drawRect(right, top, newRight, newBottom, mPaint);
                if (bottom != newBottom)// bottom
                    c.drawRect(newLeft, bottom, right, newBottom, mPaint);
            }
        }
    }

}
