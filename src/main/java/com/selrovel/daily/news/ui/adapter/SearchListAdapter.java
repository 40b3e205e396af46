/*
 * Shows search results with a load-more footer. update installs a fresh result set and page
 * number, bind appends further results, and onResponse issues the next ArticleSearch with the
 * channel id, page, current item count and the time stamp from the last update.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.api.ArticleSearch;
import com.selrovel.daily.news.bean.DataSearchList;

/**
 * 描述:搜索列表adapter
 */
public class SearchListAdapter extends NewsBaseAdapter implements DataCallback<DataSearchList> {

    private final FooterLoadMore<DataSearchList> footer;
    int page;
    private String channelId;
    private Long timeStamp;

    public SearchListAdapter(DataSearchList data, ViewGroup parent, int page) {
        super(null);
        this.page = page;
        footer = new FooterLoadMore<>(parent, this);
        addFixedFooter(footer.view);
        update(data, page);
    }

    public void update(DataSearchList data, int page) {
        this.page = page;
        // Footer state is 2 when the result has no articles and 0 otherwise.
        footer.setState(isEmpty(data) ? 2 : 0);
        // Runs before the items are replaced; it hands this adapter to RequestTracker.cancel, the
        // same object used as the request tag in onResponse.
        register();
        setItems(data != null ? data.getArticle_list() : null);
        timeStamp = data != null ? data.getTime_stamp() : null;
    }

    @Override
    public void bind(DataSearchList data, StateListener listener) {
        // An empty batch sets footer state 2; a non-null batch is still appended.
        if (isEmpty(data)) {
            footer.setState(2);
        }
        if (data != null) {
            addItems(data.getArticle_list(), true);
        }
    }

    private boolean isEmpty(DataSearchList data) {
        return data == null || data.getArticle_list() == null || data.getArticle_list().size() == 0;
    }

    public void register() {
        RequestTracker.get().cancel(this);
    }

    @Override
    public void onResponse(ApiCallback<DataSearchList> callback) {
        // channelId stays null until setChannelId is called.
        new ArticleSearch(callback).setTag(this).exe(channelId, page, getDataCount(), timeStamp);
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
