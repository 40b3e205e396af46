/*
 * Base for paged list adapters: it shows items through BaseViewHolder subclasses and, while
 * hasMore() is true, one extra footer row backed by a single shared MoreHolderBase. loadMore() has
 * the subclass fetch a page via requestData with this adapter as the callback, and onSuccess
 * passes non-null data to handleData, which can call appendItems to grow the list. The loading
 * flag is set before a request and cleared in every callback. Cancel and error push the value 3
 * into the footer holder, while a null or empty result pushes 2.
 */
package com.selrovel.core.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrovel.core.R;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.ui.holder.MoreHolderBase;

import java.util.List;

public abstract class BaseListAdapter<T, M> extends BaseAdapter implements ApiCallback<M>, LoadMoreListener {
    public List<T> items;
    /**
     * Holds whichever holder the latest getView call used; every call overwrites it.
     */
    private BaseViewHolder holder;
    private MoreHolderBase moreHolder;

    /**
     * 普通item
     */
    public final int typeNormal = 0;

    public final int typeMore = 1;

    public boolean loading = false;

    public BaseListAdapter(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public T removeItem(int position) {
        T t = null;
        // A negative or too-large position, or a null list, returns null and leaves the list as it
        // was.
        if (position < 0 || items == null || position >= items.size()) {
            return t;
        }
        t = items.remove(position);
        notifyDataSetChanged();
        return t;
    }

    public int itemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the footer is hidden too; with 5 items and
        // hasMore() true, the count is 6.
        if (items != null && items.size() > 0) {
            return hasMore() ? items.size() + 1 : items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1 here, which makes 2 types; ListView requires every type from
        // getBaseViewType to stay below this count.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasMore()) {
            // With 5 items plus the footer, position 5 is the footer.
            if (position == getCount() - 1) {
                return typeMore;
            } else {
                return getBaseViewType(position);
            }
        } else {
            return getBaseViewType(position);
        }
    }

    public int getBaseViewType(int position) {
        return typeNormal;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A recycled view carries its holder in the tag set by the BaseViewHolder constructor,
            // and ListView only hands over a view of the same type.
            holder = (BaseViewHolder) convertView.getTag(R.id.tag_holder);
        } else {
            if (typeMore == getItemViewType(position)) {
                holder = getMoreHolder(parent);
            } else {
                holder = createHolder(parent);
            }
        }
        // The footer row binds no item, since its position lies past the end of the list.
        if (getItemViewType(position) != typeMore) {
            holder.setData(items.get(position));
            holder.setPosition(position);
        }
        return holder.getRootView();
    }

    public abstract BaseViewHolder<T> createHolder(ViewGroup parent);

    public BaseViewHolder getMoreHolder(ViewGroup parent) {
        if (moreHolder == null) {
            // The holder is built once and then reused; the callbacks pass a null parent, so if
            // none exists yet it is built with a null parent.
            moreHolder = new MoreHolderBase(parent, hasMore(), this);
        }
        return moreHolder;
    }

    public boolean hasMore() {
        return true;
    }

    public void loadMore() {
        // While a request is pending, further calls do nothing, so requests never overlap.
        if (!loading) {
            loading = true;
            requestData(this);
        }
    }

    protected abstract void requestData(ApiCallback<M> callback);

    @Override
    public void onCancel() {
        getMoreHolder(null).setData(Integer.valueOf(3));
        loading = false;
    }

    @Override
    public void onError(String message, int code) {
        getMoreHolder(null).setData(Integer.valueOf(3));
        loading = false;
    }

    @Override
    public void onSuccess(M data) {
        if (data == null) {
            getMoreHolder(null).setData(Integer.valueOf(2));
        } else {
            handleData(data);
        }
        loading = false;
    }

    protected abstract void handleData(M data);

    protected void appendItems(List<T> items) {
        if (items != null && items.size() > 0) {
            if (this.items != null) {
                // New items go into the current list, so that list must support addAll; an
                // unmodifiable list throws UnsupportedOperationException here.
                this.items.addAll(items);
            } else {
                setItems(items);
            }
            notifyDataSetChanged();
        } else {
            getMoreHolder(null).setData(Integer.valueOf(2));
        }
    }
}
