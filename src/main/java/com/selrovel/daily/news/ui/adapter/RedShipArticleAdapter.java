/*
 * RedShip article list built on RedShipItemAdapter's text and image-text rows, with a load-more
 * footer added. Replacing the items through setItems also cancels requests tagged with this
 * adapter and resets the footer. The footer's onResponse fetches the next page from RandomPicList
 * after the last article's sort number, and bind appends that page.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.api.RandomPicList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataRedShipListBean;

import java.util.List;

/**
 * 红船新闻列表的适配器
 */

public class RedShipArticleAdapter extends RedShipItemAdapter implements DataCallback<DataRedShipListBean> {

    private final FooterLoadMore<DataRedShipListBean> footer;

    /**
     * @param wct 刷新控件
     * @param articleList 第一页文章数据
     */
    public RedShipArticleAdapter(List<ArticleItemBean> articleList, ViewGroup wct) {
        super(articleList);
        footer = new FooterLoadMore<>(wct, this);
        addFixedFooter(footer.view);
    }

    @Override
    public void setItems(List<ArticleItemBean> data) {
        super.setItems(data);
        register();
        footer.onStateChanged(isEmpty(data) ? 2 : 0);
    }

    private boolean isEmpty(List<ArticleItemBean> data) {
        return data == null || data.size() == 0;
    }

    public void register() {
        RequestTracker.get().cancel(this);
    }

    @Override
    public void bind(DataRedShipListBean data, StateListener listener) {
        // A null response is ignored. An empty article list reports state 2 to the listener and is
        // still passed to addItems.
        if (data != null) {
            List<ArticleItemBean> list = data.getArticle_list();
            if (isEmpty(list)) {
                listener.onStateChanged(2);
            }
            if (data != null) {
                addItems(list, true);
            }
        }
    }

    @Override
    public void onResponse(com.selrovel.core.api.callback.ApiCallback<DataRedShipListBean> callback) {
        new RandomPicList(callback).setTag(this).exe(getLastSortNumber());
    }

    /**
     * Returns the sort number of the nearest article, scanning back from the last row, or null
     * when the list holds none.
     */
    private Long getLastSortNumber() {
        int count = getDataCount();
        if (count > 0) {
            for (int i = 1; count - i >= 0; i++) {
                Object obj = getItem(count - i);
                if (obj instanceof ArticleItemBean) {
                    return ((ArticleItemBean) obj).getSort_number();
                }
            }
        }
        return null;
    }
}
