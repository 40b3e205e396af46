/*
 * Configures ItemTouchHelper for reordering RecyclerView items and forwards moves and swipes to an
 * ItemMoveListener as adapter positions. Since long-press drag is off, a drag starts only when
 * startDrag is called; the held item is enlarged and raised, then restored on release.
 */
package com.selrovel.daily.news.ui.adapter.touch;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    private ItemMoveListener listener;

    @Override
    public boolean isLongPressDragEnabled() {
        // 长按后可以拖动，如果否，必须开启拖动手柄拖动
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 可以滑动
        return true;
    }

    public DragSwipeCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts allow dragging in all four directions, other layouts only up and down.
        int dragFlags = 0;
        //如果是GridView
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // flag如果值是0，相当于这个功能被关闭
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // 操作是上下 就只有上下标志
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so makeMovementFlags enables no swipe direction even though
        // isItemViewSwipeEnabled returns true.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (listener != null) {
            // The listener's result tells ItemTouchHelper whether the move was made; without a
            // listener nothing moves.
            return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // 上下拖动的时候，效果发生变化
            viewHolder.itemView.setScaleX(1.05F);
            viewHolder.itemView.setScaleY(1.05F);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setTranslationZ(10);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the scale and elevation set in onSelectedChanged.
        viewHolder.itemView.setScaleX(1.0F);
        viewHolder.itemView.setScaleY(1.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 释放的时候，效果恢复
            viewHolder.itemView.setTranslationZ(0);
        }
    }
}
