/*
 * RecyclerView adapter that puts header views before and footer views after the rows of an
 * optional inner adapter, and shows an empty view as an extra footer while there is no data.
 * Headers and footers sit in two SparseArrayCompat maps keyed by negative ints. Each key serves as
 * both view type and stable id, and key order sets display order. Data calls are forwarded to the
 * inner adapter with the header count subtracted. Inner notifications are shifted past the
 * headers, and clicks reach listeners through a holder stored as a view tag.
 */
package com.selrovel.core.common.base.adapter;

import android.support.annotation.CallSuper;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.R;
import com.selrovel.core.common.base.SimpleViewHolder;

/**
 * Wraps an adapter and adds header, footer and empty views around its items.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter implements ExtendedAdapter {
    /**
     * Item View Type <p>
     */
    public static final int BASE_ITEM_TYPE = 0;
    /**
     * SparseArrayCompat keeps keys sorted, so screen order follows key value. The empty view at
     * -40001 precedes footers from addFooter (-40000 upward), and the fixed footer at -20001
     * follows them. The fixed header at -20000 precedes headers from addHeader (-19999 upward).
     */
    private static final int EMPTY_VIEW_KEY = -40001;
    private static final int HEADER_FIXED_KEY = -20000;
    private static final int FOOTER_BASE_KEY = -40000;
    private static final int HEADER_BASE_KEY = -20000;
    private static final int FOOTER_FIXED_KEY = -20001;
    /**
     * View tag key under which attachListeners stores the holder; both click handlers read it
     * back.
     */
    private static final int TAG_HOLDER_ID = R.id.tag_holder;

    private SparseArrayCompat<View> headers = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footers = new SparseArrayCompat<>();
    protected View emptyView;
    private RecyclerView.Adapter innerAdapter;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Leaves innerAdapter null, so a subclass must supply the data count, the data holders and the
     * binding itself.
     */
    protected HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        if (this.innerAdapter == null) {
            throw new RuntimeException("adapter can't be null");
        }
    }

    public final RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Keys follow the current map size: -19999, -19998 and so on. With two headers present, the
     * next key is -19997, and a stored fixed header also raises the size by one.
     */
    public final void addHeader(View view) {
        // Always add a new header at last <p>
        headers.put(headers.size() - 19999, view);
    }

    public final void addFooter(View view) {
        // Keys run -40000, -39999 and so on by map size, and that size also counts the empty view
        // and the fixed footer while they are stored.
        footers.put(-40000 + footers.size(), view);
    }

    /**
     * Fixed header and fixed footer each use a single key, so adding again replaces the earlier
     * view.
     */
    public final void addFixedHeader(View view) {
        headers.put(-20000, view);
    }

    public final void addFixedFooter(View view) {
        footers.put(-20001, view);
    }

    /**
     * Only stored here; getItemCount moves it into the footer map while data is empty.
     */
    public final void setEmptyView(View view) {
        emptyView = view;
    }

    @Override
    public final int getHeaderCount() {
        return headers.size();
    }

    @Override
    public final int getFooterCount() {
        // When the empty view and the fixed footer are both stored, the reported count is one less
        // than the map size.
        if (footers.get(-40001) != null && footers.get(-20001) != null) {
            return footers.size() - 1;
        }
        return footers.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // Footers take the last getFooterCount positions; e.g. 6 rows with 2 footers make
        // positions 4 and 5 footers.
        return position >= getItemCount() - getFooterCount() && position < getItemCount();
    }

    @Override
    public final boolean isHeaderOrFooter(int position) {
        return isHeaderPosition(position) || isFooterPosition(position);
    }

    @Override
    public final int getDataPosition(int dataPosition) {
        // Takes an adapter position despite the parameter name. With 2 headers, position 5 maps to
        // data position 3, and header positions map below zero.
        return dataPosition - getHeaderCount();
    }

    @Override
    public boolean isFullSpan(int position) {
        return false;
    }

    @Override
    public SimpleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    private class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        int spanCount;

        GridLayoutManager.SpanSizeLookup innerLookup;

        public HeaderSpanSizeLookup(int spanCount, GridLayoutManager.SpanSizeLookup innerLookup) {
            this.spanCount = spanCount;
            this.innerLookup = innerLookup;
        }

        @Override
        public int getSpanSize(int position) {
            // Header and footer rows, including the empty view, fill the whole grid row.
            if (isHeaderOrFooter(position)) {
                return spanCount;
            }

            // The wrapped lookup sees data positions, so it works as it would without headers;
            // without one, each data cell takes one span.
            return innerLookup != null ? innerLookup.getSpanSize(getDataPosition(position)) : 1;
        }
    }

    /*click listeners*/
    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public final void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the holder set by attachListeners; views without it are ignored.
            Object obj = v.getTag(TAG_HOLDER_ID);
            if (obj instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                if (itemClickListener != null) {
                    // Layout position is NO_POSITION when the holder is not part of the current
                    // layout, and such clicks are dropped.
                    int adapterPosition = holder.getLayoutPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClicked(holder.itemView, getDataPosition(adapterPosition));
                    // A ClickableHolder is told as well, but only when an item click listener is
                    // set.
                    if (holder instanceof ClickableHolder) {
                        ((ClickableHolder) holder).onItemClicked(holder.itemView, getDataPosition(adapterPosition));
                    }
                }
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object obj = v.getTag(TAG_HOLDER_ID);
            if (obj instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                if (itemLongClickListener != null) {
                    int adapterPosition = holder.getLayoutPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The listener's result decides whether the long click is consumed. A
                    // LongClickableHolder is told too, without affecting that result.
                    boolean consume = itemLongClickListener.onItemLongClicked(
                            holder.itemView,
                            getDataPosition(adapterPosition));
                    if (holder instanceof LongClickableHolder) {
                        ((LongClickableHolder) holder).onItemLongClicked(holder.itemView, getDataPosition(adapterPosition));
                    }
                    return consume;
                }
            }
            return false;
        }
    };

    /*delegate methods start*/
    @CallSuper
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types equal to a header or footer key get a FixedViewHolder wrapping the stored
        // view itself.
        if (headers.get(viewType) != null) {
            return new FixedViewHolder(headers.get(viewType));
        }

        if (footers.get(viewType) != null) {
            return new FixedViewHolder(footers.get(viewType));
        }

        // Returns null without an inner adapter, and BaseListAdapter2 treats that as a request for
        // a data holder.
        return innerAdapter != null ? innerAdapter.onCreateViewHolder(parent, viewType) : null;
    }

    @CallSuper
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so they get neither binding nor listeners.
        if (!isHeaderOrFooter(position)) {
            attachListeners(holder);
            if (innerAdapter != null) {
                innerAdapter.onBindViewHolder(holder, getDataPosition(position));
            }
        }
    }

    protected final void attachListeners(RecyclerView.ViewHolder holder) {
        if (holder == null || holder.itemView == null) {
            return;
        }

        if (itemClickListener != null) {
            // Listeners are set only if present at bind time, so rows bound earlier get them on
            // their next bind.
            holder.itemView.setOnClickListener(clickListener);
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(longClickListener);
        }

        holder.itemView.setTag(TAG_HOLDER_ID, holder);
    }

    @Override
    @CallSuper
    public int getItemCount() {
        // Counting also adds or removes the empty-view footer, which keeps the footer map in step
        // with the data state whenever positions are worked out from getItemCount.
        if (isDataEmpty()) {
            if (emptyView != null) {
                footers.put(EMPTY_VIEW_KEY, emptyView);
            }

            // e.g. 1 header, no data and an empty view set give 1 + 1 = 2 rows.
            return getHeaderCount() + getFooterCount();
        }
        footers.remove(EMPTY_VIEW_KEY);
        // 子数量
        return innerAdapter == null
                ? getHeaderCount() + getFooterCount()
                : getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
    }

    /**
     * 空数据 可根据实际情况确定判断条件
     */
    protected boolean isDataEmpty() {
        // Subclasses that hold their own data override this, as BaseListAdapter2 does with its
        // list.
        return innerAdapter == null || innerAdapter.getItemCount() == 0;
    }

    @CallSuper
    @Override
    public int getItemViewType(int position) {

        // For footers with 1 header, 3 data rows and 2 footers (6 rows), position 4 uses
        // footers.keyAt(2 - (6 - 4)) = keyAt(0) and position 5 uses keyAt(1). Data rows without an
        // inner adapter get BASE_ITEM_TYPE.
        return isHeaderPosition(position)
                ? headers.keyAt(position)
                : isFooterPosition(position)
                ? footers.keyAt(getFooterCount() - (getItemCount() - position))
                : innerAdapter != null
                ? innerAdapter.getItemViewType(getDataPosition(position))
                : BASE_ITEM_TYPE;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        if (innerAdapter != null) {
            innerAdapter.setHasStableIds(hasStableIds);
        }
    }

    @Override
    public long getItemId(int position) {
        // Header and footer ids are their negative keys, so they stay apart from inner adapter ids
        // of zero or above.
        return isHeaderPosition(position)
                ? headers.keyAt(position)
                : isFooterPosition(position)
                ? footers.keyAt(getFooterCount() - (getItemCount() - position))
                : innerAdapter != null
                ? innerAdapter.getItemId(getDataPosition(position))
                : super.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (innerAdapter != null) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Without an inner adapter, the default answer of RecyclerView.Adapter is used.
        return innerAdapter != null
                ? innerAdapter.onFailedToRecycleView(holder)
                : super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (innerAdapter != null) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (innerAdapter != null) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering on the inner adapter too lets its own notify calls reach the same
        // RecyclerView observers, moved past the headers.
        super.registerAdapterDataObserver(observer);
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(new HeaderOffsetObserver(observer));
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(new HeaderOffsetObserver(observer));
        }
    }

    /**
     * Hands the inner adapter's notifications on in this adapter's positions. It equals the
     * observer it wraps, so a new wrapper unregisters the one registered.
     */
    private class HeaderOffsetObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.AdapterDataObserver observer;

        HeaderOffsetObserver(RecyclerView.AdapterDataObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged() {
            observer.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Positions are shifted by the header count read at notification time; e.g. an inner
            // insert at 0 with 2 headers becomes an insert at 2.
            observer.onItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            observer.onItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            observer.onItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            observer.onItemRangeMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition, itemCount);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HeaderOffsetObserver && ((HeaderOffsetObserver) o).observer == observer;
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals, which compares only the wrapped observer.
            return observer.hashCode();
        }
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets this lookup, which wraps its
        // previous lookup so data cells keep their spans.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(
                    gridManager.getSpanCount(),
                    gridManager.getSpanSizeLookup()));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
