/*
 * Adds spacing and draws a divider in a comment RecyclerView, but only below a data item whose
 * next data item is also a HotCommentsBean. getItemOffsets reserves the gap and drawHorizontal
 * paints into it; both map adapter positions to data positions through CommentHeaderAdapter and
 * skip header and footer rows, so the reserved space and the painted lines agree.
 */
package com.selrovel.zjxw.detailproject.comment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.zjxw.detailproject.bean.HotCommentsBean;
import com.selrovel.zjxw.detailproject.comment.adapter.CommentHeaderAdapter;

public class CommentItemDivider extends ListSpaceDivider {


    public CommentItemDivider(double space, int color) {
        super(space, color, true);
        // The superclass gets true as its third argument, but mIncludeLastItem is then forced to
        // false, so drawHorizontal skips the row at totalCount - 1 - footerCount.
        mIncludeLastItem = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first because outRect may still hold earlier values; any row that does not
        // qualify, including every row when the adapter is not a CommentHeaderAdapter, gets zero
        // offsets.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);

        if (parent.getAdapter() instanceof CommentHeaderAdapter) {
            CommentHeaderAdapter adapter = (CommentHeaderAdapter) parent.getAdapter();
            if (!adapter.isHeaderOrFooter(position)) {
                // Converts the adapter position to an index into the data list, so getItem and
                // getDataCount below work in the same index space.
                position = adapter.getDataPosition(position);
                // A gap is added only between two consecutive HotCommentsBean items; the last
                // data item never gets one.
                if (position < adapter.getDataCount() - 1) {
                    Object item = adapter.getItem(position);
                    Object o = adapter.getItem(position + 1);
                    if (item instanceof HotCommentsBean && o instanceof HotCommentsBean) {
                        // Only a bottom offset is set, and it equals mDividerHeight so that
                        // drawHorizontal paints exactly into this gap.
                        outRect.set(0, 0, 0, mDividerHeight);
                    }
                }
            }
        }
    }

    /**
     * 制作分割线
     */
    @Override
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        CommentHeaderAdapter adapter = null;
        int footerCount = 0;
        if (parent.getAdapter() instanceof CommentHeaderAdapter) {
            adapter = (CommentHeaderAdapter) parent.getAdapter();
            footerCount = adapter.getFooterCount();
        }
        // totalCount includes header and footer rows, so totalCount - 1 - footerCount is the
        // adapter position of the last row before the footers.
        int totalCount = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children without an adapter position (NO_POSITION) are skipped.
            if (position != RecyclerView.NO_POSITION && (mIncludeLastItem || position != (totalCount - 1 - footerCount))) {
                if (adapter != null && adapter.isHeaderOrFooter(position)) {
                    continue;
                }
                position = adapter.getDataPosition(position);
                Object item = adapter.getItem(position);

                if (position < adapter.getDataCount() - 1) {
                    Object o = adapter.getItem(position + 1);
                    if (item instanceof HotCommentsBean && o instanceof HotCommentsBean) {
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The divider starts at the child's bottom plus its bottom margin, which
                        // fills the space reserved by getItemOffsets.
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + mDividerHeight;
                        // The left edge is moved a fixed 57 pixels past the padding, and the right
                        // edge is pulled in by mRightMargin.
                        c.drawRect(left + 57, top, right - mRightMargin, bottom, mPaint);
                    }
                }
            }
        }
    }
}
