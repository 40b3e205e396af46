/*
 * Adapter that shows a list of items inside the header, footer and empty-view handling of
 * HeaderFooterAdapter, without an inner adapter. The parent sorts positions into header, data or
 * footer and builds header and footer holders. This class adds the list size to the count, gets
 * data holders from createDataViewHolder and binds each data row by passing its item to
 * BaseViewHolder2.bindData. Subclasses pick data view types through getDataViewType and can take
 * over binding through interceptBind.
 */
package com.selrovel.core.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.common.base.adapter.HeaderFooterAdapter;

import java.util.List;

public abstract class BaseListAdapter2<T> extends HeaderFooterAdapter {

    /**
     * Holder for rows that must not react to taps; setupView clears clickable on every bind.
     */
    public static class NonClickableHolder extends BaseViewHolder2 {
        public NonClickableHolder(@NonNull ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        public NonClickableHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupView() {
            itemView.setClickable(false);
        }
    }

    public List<T> items;

    /**
     * The list is kept by reference and not copied. The implicit parent constructor leaves the
     * inner adapter null.
     */
    public BaseListAdapter2(List<T> items) {
        this.items = items;
    }

    @Override
    @CallSuper
    public int getItemCount() {
        if (isDataEmpty()) {
            return super.getItemCount();
        } else {
            // With no inner adapter, the parent counts only headers and footers; e.g. 1 header, 1
            // footer and 3 items give 5.
            return super.getItemCount() + items.size();
        }
    }

    @Override
    protected boolean isDataEmpty() {
        return items == null || items.isEmpty();
    }

    public final T getItem(int dataPosition) {
        // Returns null for a null list or a position outside 0..size-1, such as the negative
        // result getDataPosition gives for a header position.
        return !(items == null || dataPosition >= items.size() || dataPosition < 0) ? items.get(dataPosition) : null;
    }


    public final List<T> getItems() {
        return items;
    }


    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * @return true if any items were appended
     */
    public boolean addItems(List<T> appendItems, boolean isNotify) {
        boolean isAdded = true;
        boolean isReset = false;

        if (appendItems == null || appendItems.isEmpty()) {
            isAdded = false;
        } else {
            // Taken before the list grows, so it equals headers plus current items, the position
            // where new rows go; e.g. 1 header, 3 items and 1 footer give 5 - 1 = 4.
            int currentItemCount = getItemCount() - getFooterCount();
            if (this.items == null || this.items.isEmpty()) {
                // The passed list itself is adopted, so later appends write into it.
                this.items = appendItems;
                // Going from empty to filled removes the empty-view footer, which a range insert
                // would not describe, so a full refresh is used instead.
                isReset = emptyView != null;
            } else {
                this.items.addAll(appendItems);
            }
            if (isNotify) {
                if (isReset) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(currentItemCount, appendItems.size());
                }
            }
        }
        return isAdded;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The super call attaches listeners before bindData runs setupView, so
        // NonClickableHolder's setClickable(false) comes after setOnClickListener has made the
        // view clickable. Returning true from interceptBind skips bindData; it receives the data
        // position.
        if (!isHeaderOrFooter(position) && !interceptBind(viewHolder, getDataPosition(position))) {
            ((BaseViewHolder2) viewHolder).bindData(getItem(getDataPosition(position)));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The parent returns holders for header and footer keys and null for anything else,
        // because it has no inner adapter.
        return holder == null ? createDataViewHolder(parent, viewType) : holder;
    }

    public boolean interceptBind(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public abstract BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemViewType(int position) {
        int headerItemType = super.getItemViewType(position);
        // The parent yields 0 for data positions. A data type equal to a header or footer key
        // would get a fixed holder from onCreateViewHolder.
        return headerItemType == 0 ? getDataViewType(getDataPosition(position)) : headerItemType;
    }

    public int getDataViewType(int position) {
        return 0;
    }
}
