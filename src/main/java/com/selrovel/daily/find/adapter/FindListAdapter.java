/*
 * A paged list of discovery articles. refreshFindList replaces the items and sets the load-more
 * footer's state. The adapter is handed to the footer as its DataCallback: onResponse requests the
 * next page, starting from the last item's sort number, and bind appends that page. Every request
 * is tagged with the adapter, so unregister can cancel all of them.
 */
package com.selrovel.daily.find.adapter;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.find.api.DiscoveryListApi;
import com.selrovel.daily.find.bean.DataFindList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;

public class FindListAdapter extends NewsBaseAdapter implements DataCallback<DataFindList> {
    private FooterLoadMore<DataFindList> loadMoreFooter;

    public FindListAdapter(DataFindList dataFindList, ViewGroup view) {
        super(null);
        loadMoreFooter = new FooterLoadMore<>(view, this);
        addFixedFooter(loadMoreFooter.view);
        refreshFindList(dataFindList);
    }

    public void refreshFindList(DataFindList data) {
        // Cancels requests tagged with this adapter (see onResponse) before the items are
        // replaced.
        unregister();
        setItems(data != null ? data.getArticle_list() : null);
        // 2: no more data, 0: more can be loaded
        loadMoreFooter.setState(isEndOfList(data) ? 2 : 0);
    }

    /**
     * A page is the last one when it is missing or has fewer than 20 articles, the size
     * DiscoveryListApi asks for. For example, 20 articles leave loading on and 19 end it.
     */
    private boolean isEndOfList(DataFindList data) {
        return data == null || data.getArticle_list() == null || data.getArticle_list().size() < 20;
    }

    @Override
    public void bind(DataFindList data, StateListener listener) {
        addItems(data != null ? data.getArticle_list() : null, true);
        if (isEndOfList(data)) {
            // Reports state 2 (no more data) through the listener when the appended page is short.
            listener.onStateChanged(2);
        }
    }

    @Override
    public void onResponse(ApiCallback<DataFindList> apiCallback) {
        // The tag lets unregister cancel this request. The last item's sort number is passed as
        // the paging start.
        new DiscoveryListApi(apiCallback).setTag(this).exe(getLastSortNumber());
    }

    public void unregister() {
        RequestTracker.getInstance().cancel(this);
    }

    /**
     * Returns the last data item's sort number. It returns 0 when the list is empty or the last
     * item is not an ArticleItemBean.
     */
    private long getLastSortNumber() {
        int size = getDataCount();
        Object o = size > 0 ? getItem(size - 1) : null;
        if (o instanceof ArticleItemBean) {
            return ((ArticleItemBean) o).getSort_number();
        }
        return 0;
    }
}
