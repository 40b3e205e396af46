/*
 * Drives the channel management list, where one mixed list holds an Integer TYPE_TOP marker, the
 * followed ChannelBean rows, an Integer TYPE_MORE marker and then the other rows. Markers are
 * found with equals on the boxed constants. Dragging, toggling and leaving edit mode reorder that
 * list or renumber sort keys from the positions above TYPE_MORE. They then notify rows with
 * payload strings that onBindViewHolder can apply without a full rebind.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.ui.activity.ManageChannelActivity;
import com.selrovel.daily.news.ui.adapter.touch.ItemMoveListener;
import com.selrovel.daily.news.ui.holder.ChannelHolder;
import com.selrovel.daily.news.ui.holder.ChannelTabMoreHolder;
import com.selrovel.daily.news.ui.holder.ChannelTabTopHolder;

import java.util.Collections;
import java.util.List;

/**
 * 类描述：栏目管理页adapter
 */
public class ChannelAdapter extends BaseListAdapter2 implements ManageChannelActivity.EditModeListener, ItemMoveListener {
    /**
     * Kept from the latest TYPE_MORE holder so onChannelToggled can hand it the reordered list.
     */
    private ChannelTabMoreHolder moreHolder;

    /**
     * 编辑态
     */
    private final String editPayload = "edit";
    /**
     * Payloads are matched by reference in onBindViewHolder, so only these exact field instances
     * count as edit or divider updates.
     */
    private final String dividerPayload = "divider";
    private boolean editing = false;

    public static final Integer TYPE_TOP = 1;
    public static final Integer TYPE_MORE = 2;

    public ChannelAdapter(List list) {
        super(list);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        if (viewType == TYPE_TOP) {
            holder = new ChannelTabTopHolder(parent, this);
        } else if (viewType == TYPE_MORE) {
            holder = moreHolder = new ChannelTabMoreHolder(parent, items);
        } else {
            holder = new ChannelHolder(parent, this);
        }
        return holder;
    }

    /**
     * A bind counts as handled only when every payload is editPayload or dividerPayload.
     * editPayload refreshes the cross or the edit text, and dividerPayload needs no work. Any
     * other payload, or no payload at all, falls through to the full bind in super.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        boolean bound = false;
        if (payloads != null && !payloads.isEmpty()) {
            bound = true;
            for (int i = 0; i < payloads.size(); i++) {
                if (payloads.get(i) == editPayload) {
                    if (holder instanceof ChannelHolder) {
                        ((ChannelHolder) holder).hideCross();
                    } else if (holder instanceof ChannelTabTopHolder) {
                        ((ChannelTabTopHolder) holder).updateEditText();
                    }
                } else if (payloads.get(i) != dividerPayload) {
                    bound = false;
                }
            }
        }
        if (!bound) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getDataViewType(int position) {
        Object data = items.get(position);
        if (TYPE_TOP.equals(data)) {
            return TYPE_TOP;
        } else if (TYPE_MORE.equals(data)) {
            return TYPE_MORE;
        }
        return super.getDataViewType(position);
    }

    /**
     * The move is applied only when the row at toPosition is a draggable ChannelBean. Adjacent
     * swaps shift the rows in between by one; for example, a move from 2 to 5 swaps 2-3, then 3-4,
     * then 4-5. Sort keys are refreshed and true is returned even when nothing moved.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Object data = items.get(toPosition);
        if (data instanceof ChannelBean && ((ChannelBean) data).canDrag()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        refreshSortKeys();
        return true;
    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public boolean isEditMode() {
        return editing;
    }

    /**
     * Leaving edit mode clears every tempUnconcern flag and numbers the rows between the top
     * marker and TYPE_MORE. For [TOP, A, B, MORE, C], A gets 0 and B gets 1, while C keeps its
     * key. With no TYPE_MORE, indexOf gives -1 and no key is set.
     */
    @Override
    public void setEditMode(boolean edit) {
        editing = edit;
        if (!editing) {
            int divider = items.indexOf(TYPE_MORE);
            for (int i = 0; i < items.size(); i++) {
                Object data = items.get(i);
                if (data instanceof ChannelBean) {
                    ((ChannelBean) data).tempUnconcern = false;
                    if (i > 0 && i < divider) {
                        ((ChannelBean) data).setSortKey(i - 1);
                    }
                }
            }
        }
        notifyItemRangeChanged(0, items.size(), editPayload);
    }

    /**
     * Same renumbering as leaving edit mode, but run after every drag whatever the mode.
     */
    private void refreshSortKeys() {
        int divider = items.indexOf(TYPE_MORE);
        for (int i = 0; i < items.size(); i++) {
            Object data = items.get(i);
            if (data instanceof ChannelBean) {
                ((ChannelBean) data).tempUnconcern = false;
                if (i > 0 && i < divider) {
                    ((ChannelBean) data).setSortKey(i - 1);
                }
            }
        }
        notifyItemRangeChanged(0, items.size(), editPayload);
    }

    /**
     * Moves a channel across TYPE_MORE, with divider read before the removal. Unfollowing A in
     * [TOP, A, B, MORE, C] drops MORE to index 2, and inserting at 3 gives [TOP, B, MORE, A, C],
     * the head of the other rows. Following D in [TOP, A, MORE, C, D] leaves MORE at 2, and
     * inserting there gives [TOP, A, D, MORE, C], the end of the followed rows.
     */
    public void onChannelToggled(ChannelBean bean) {
        if (bean != null) {
            if (bean.isSelected()) {
                // 取消关注，将其移至更多首部
                int divider = items.indexOf(TYPE_MORE);
                // Without TYPE_MORE there is nowhere to move the row, so the toggle is dropped and
                // the selection stays as it was.
                if (divider < 0) return;
                int from = items.indexOf(bean);
                items.remove(from);
                items.add(divider, bean);
                notifyItemMoved(from, divider);
                bean.setSelected(false);
                bean.tempUnconcern = true;
                notifyItemChanged(divider);
                int diff = items.size() - divider;
                if (diff > 0) {
                    notifyItemRangeChanged(divider, diff, dividerPayload);
                }
            } else {
                // 关注直接放最后
                int divider = items.indexOf(TYPE_MORE);
                int from = items.indexOf(bean);
                items.remove(from);
                items.add(divider, bean);
                notifyItemMoved(from, divider);
                bean.setSelected(true);
                if (bean.tempUnconcern) {
                    bean.tempUnconcern = false;
                }
                notifyItemChanged(divider);
                int diff = items.size() - divider;
                if (diff > 0) {
                    notifyItemRangeChanged(divider, diff, dividerPayload);
                }
            }
            if (moreHolder != null) {
                moreHolder.setItems(items);
            }
        }
    }

    public void notifyEditChanged() {
        notifyItemChanged(items.indexOf(TYPE_TOP), editPayload);
    }
}
