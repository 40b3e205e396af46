package com.torvavel.news.subscription.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views occupy the first positions. The wrapped adapter's items follow, shifted by the
 * header count.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {

    private List<View> headers = new ArrayList<>();

    private RecyclerView.Adapter wrappedAdapter;

    private static final int ITEM_TYPE_OFFSET = 10;

    public void addHeader(View header) {
        headers.add(header);
        // A new header is always appended, so its position is the last header index.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(View v) {
        int index = headers.indexOf(v);
        headers.remove(v);
        notifyItemRemoved(index);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        // A header's view type is its own position
        if (headers.size() > 0 && position < headers.size()) {
            return position;
        }
        if (wrappedAdapter != null) {
            // Wrapped types are shifted past all header types so they cannot collide. With 2
            // headers, wrapped type 3 becomes 10 + 2 + 3 = 15. Because the shift uses the header
            // count, adding or removing headers changes these types.
            return ITEM_TYPE_OFFSET + headers.size() + wrappedAdapter.getItemViewType(position - headers.size());
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types below the header count are headers. Others are unshifted back, so 15 - 2 - 10 = 3.
        if (viewType < headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType)) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType - headers.size() - ITEM_TYPE_OFFSET);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders get no binding because their views are already built.
        if (position >= headers.size()) {
            wrappedAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        if (wrappedAdapter != null) {
            return headers.size() + wrappedAdapter.getItemCount();
        } else {
            return headers.size();
        }
    }

}
