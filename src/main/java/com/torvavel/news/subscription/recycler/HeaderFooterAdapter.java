/*
 * Wraps another RecyclerView adapter and places header views before its items. Headers take
 * positions 0 to n-1. Later positions are shifted down by the header count before reaching the
 * wrapped adapter. Each header gets its own negative view type, while wrapped view types are
 * raised by ITEM_TYPE_OFFSET. This lets onCreateViewHolder tell the two apart by sign alone.
 * headers and headerTypes are parallel lists that must keep the same order.
 */
package com.torvavel.news.subscription.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    private List<View> headers = new ArrayList<>();

    private List<Integer> headerTypes = new ArrayList<>();

    /**
     * Counts down per added header: -1, -2, -3. Values are never reused after removal, so header
     * types stay unique.
     */
    private int nextHeaderType = -1;

    private RecyclerView.Adapter wrappedAdapter;

    /**
     * A wrapped type must be at least -10 to stay non-negative after the shift. Otherwise it would
     * be taken for a header type.
     */
    private static final int ITEM_TYPE_OFFSET = 10;

    public void addHeader(View header) {
        headers.add(header);
        headerTypes.add(nextHeaderType--);
        // The new header is appended last among the headers, just before the first wrapped item.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(View v) {
        // The index is found before removal so that the matching type can be dropped at the same
        // slot.
        int index = headers.indexOf(v);
        headers.remove(v);
        if (index >= 0) {
            headerTypes.remove(index);
        }
        notifyItemRemoved(index);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        // No change is notified here, so a displayed list is not refreshed by this call alone.
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        // A header's view type is a negative number assigned once when it is added
        if (headers.size() > 0 && position < headers.size()) {
            return headerTypes.get(position);
        }
        if (wrappedAdapter != null) {
            // Wrapped types are shifted past all header types so they cannot collide. Wrapped
            // type 3 becomes 10 + 3 = 13, whatever the header count.
            return ITEM_TYPE_OFFSET + wrappedAdapter.getItemViewType(position - headers.size());
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Negative types are headers. Others are unshifted back, so 13 - 10 = 3.
        if (viewType < 0) {
            // The header's view is found by locating its type in headerTypes. The same view
            // instance is reused as the holder's item view.
            return new RecyclerView.ViewHolder(headers.get(headerTypes.indexOf(viewType))) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType - ITEM_TYPE_OFFSET);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding. Only wrapped positions are passed on, shifted by the
        // header count.
        if (position >= headers.size()) {
            wrappedAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        if (wrappedAdapter != null) {
            // For example, two headers and five wrapped items give a count of 7.
            return headers.size() + wrappedAdapter.getItemCount();
        } else {
            return headers.size();
        }
    }

}
