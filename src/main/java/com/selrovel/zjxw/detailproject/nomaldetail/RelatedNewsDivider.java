/*
 * Draws a divider below a list row only when that row and the next data item are both
 * RelatedNewsBean, and reserves space for it in the row's offsets. Both methods skip header and
 * footer rows of the BaseListAdapter2 and work in data positions from getDataPosition. The space
 * reservation in getItemOffsets applies only from data position 2 to the second-to-last item.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.zjxw.detailproject.bean.RelatedNewsBean;

public class RelatedNewsDivider extends ListSpaceDivider {

    public RelatedNewsDivider(double dividerSizedp, int dividerColor) {
        super(dividerSizedp, dividerColor, true);
        // Set after super so drawHorizontal always skips the last data row, whatever the parent
        // constructor chose.
        mIncludeLastItem = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect is reused between calls, so it is zeroed first. Any row that fails a check below
        // gets no offset.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        BaseListAdapter2 adapter = (BaseListAdapter2) parent.getAdapter();
        if (adapter != null && !adapter.isHeaderOrFooter(position)) {
            int dataPosition = adapter.getDataPosition(position);
            // Only data positions from 2 up to two below the count qualify. With five items, only
            // positions 2 and 3 are checked, and 3 is compared with 4.
            if (dataPosition < adapter.getDataCount() - 1 && dataPosition > 1) {
                Object current = adapter.getItem(dataPosition);
                Object next = adapter.getItem(dataPosition + 1);
                if (current instanceof RelatedNewsBean && next instanceof RelatedNewsBean) {
                    // Only the bottom edge grows, leaving room for the line drawHorizontal places
                    // under the child.
                    outRect.set(0, 0, 0, mDividerHeight);
                }
            }
        }
    }

    @Override
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getAdapter() != null) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            BaseListAdapter2 adapter = (BaseListAdapter2) parent.getAdapter();
            if (adapter != null) {
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Children being removed or animated report NO_POSITION and are skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        // This skips the last data row. With seven adapter items and one footer,
                        // adapter position 5 is passed over.
                        if (!mIncludeLastItem && position == adapter.getItemCount() - 1 - adapter.getFooterCount())
                            continue;
                        if (adapter != null && adapter.isHeaderOrFooter(position)) {
                            continue;
                        }

                        position = adapter.getDataPosition(position);

                        Object current = adapter.getItem(position);
                        // The bound check keeps getItem(position + 1) inside the data, so the last
                        // item is never compared with a missing neighbour.
                        if (position < adapter.getDataCount() - 1) {
                            Object next = adapter.getItem(position + 1);
                            if (current instanceof RelatedNewsBean && next instanceof RelatedNewsBean) {
                                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                                // The line starts just below the child's bottom margin and is
                                // mDividerHeight tall. It runs between the padding edges, inset by
                                // mLeftMargin and mRightMargin.
                                final int top = child.getBottom() + params.bottomMargin;
                                final int bottom = top + mDividerHeight;
                                float start = left + mLeftMargin;
                                float end = right - mRightMargin;
                                c.drawRect(start, top, end, bottom, mPaint);
                            }
                        }

                    }
                }

            }

        }
    }


}
