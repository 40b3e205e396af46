/*
 * Adds a gap after each item of a linear RecyclerView except the last adapter position: below
 * items in vertical lists, to the right in horizontal ones. With a non-zero colour it creates a
 * Paint and fills the gaps in the theme-resolved colour on every draw. Vertical lists delegate
 * that painting to drawHorizontal, which subclasses can override and which applies the left and
 * right insets.
 */
package com.selrovel.core.ui.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的条目间隔（最后一条之后没有），有颜色时画出分割线
 */
public class ListSpaceDivider extends AbsSpaceDivider {

    private final float mSpace;
    private final boolean mVertical;
    protected Paint mPaint;
    /** 子类：最后一条是否也画分割线、间隔高度（px）与分割线的左右缩进 */
    protected boolean mIncludeLastItem;
    protected int mDividerHeight;
    protected int mLeftMargin;
    protected int mRightMargin;

    /**
     * @param space 间隔
     * @param color 颜色的主题属性 id 或颜色值，0 不画
     * @param dp    space 的单位是否为 dp（否则为 px）
     */
    public ListSpaceDivider(double space, int color, boolean dp) {
        this(space, color, dp, true);
    }

    /**
     * @param vertical 竖向列表（否则为横向）
     */
    public ListSpaceDivider(double space, int color, boolean dp, boolean vertical) {
        super(color, false);
        // For example, 0.5 dp at density 3 becomes 1.5 px; offsets round this up to 2 px, while
        // the painted strip stays 1.5 px tall.
        mSpace = dp ? dp2px((float) space) : (float) space;
        mVertical = vertical;
        mDividerHeight = (int) Math.ceil(mSpace);
        if (color != 0) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, or a list with no adapter, counts as last, so it gets
        // no gap and no line.
        return position == RecyclerView.NO_POSITION || parent.getAdapter() == null
                || position >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isLast(view, parent)) return;
        int space = (int) Math.ceil(mSpace);
        if (mVertical) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // mPaint is null when the colour was 0, so only spacing is applied.
        if (mPaint == null || mSpace <= 0) return;
        mPaint.setColor(getUiModeColor(parent.getContext()));
        if (mVertical) {
            drawHorizontal(c, parent);
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Adding the translation makes the line follow items while they are animated.
            float left = child.getRight() + child.getTranslationX();
            c.drawRect(left, child.getTop(), left + mSpace, child.getBottom(), mPaint);
        }
    }

    /**
     * 竖向列表：在每条（最后一条除外）下方画横线
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            float top = child.getBottom() + child.getTranslationY();
            // Both margins are 0 unless a subclass sets them, which gives a line as wide as the
            // child.
            c.drawRect(child.getLeft() + mLeftMargin, top, child.getRight() - mRightMargin, top + mSpace, mPaint);
        }
    }
}
