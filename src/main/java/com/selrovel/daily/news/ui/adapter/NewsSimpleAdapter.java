/*
 * Article list whose further pages come from ProposalRecommendArticles, keyed by the sort number
 * of the last row. setData loads the first page and sets the footer state, and bind appends each
 * page that the footer loads.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.api.ProposalRecommendArticles;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;

/**
 * 新闻列表的适配器
 */

public class NewsSimpleAdapter extends NewsBaseAdapter implements DataCallback<DataArticleList> {

    private final FooterLoadMore<DataArticleList> footer;

    /**
     * 新闻列表的适配器
     *
     * @param wct 刷新控件
     * @param articleList 第一页文章数据
     */
    public NewsSimpleAdapter(DataArticleList articleList, ViewGroup wct) {
        super(null);
        footer = new FooterLoadMore<>(wct, this);
        addFixedFooter(footer.getView2());
        setData(articleList);
    }

    @Override
    public void bind(DataArticleList data, StateListener listener) {
        // Items are appended before the empty check. An empty page sets the footer itself to state
        // 2, not the listener.
        addItems(data != null ? data.getArticle_list() : null, true);
        if (isEmpty(data)) {
            footer.onStateChanged(2);
        }
    }

    @Override
    public void onResponse(com.selrovel.core.api.callback.ApiCallback<DataArticleList> callback) {
        new ProposalRecommendArticles(callback).setTag(this).exe(getLastSortNumber());
    }

    /**
     * Only the final row is checked, and if it is not an article the cursor is null.
     */
    private Long getLastSortNumber() {
        int count = getDataCount();
        if (count > 0) {
            Object obj = getItem(count - 1);
            if (obj instanceof ArticleItemBean) {
                return ((ArticleItemBean) obj).getSort_number();
            }
        }
        return null;
    }

    public void setData(DataArticleList articleList) {
        register();
        footer.onStateChanged(isEmpty(articleList) ? 2 : 0);
        // A null list leaves the current items in place, and only the footer state changes.
        if (articleList != null) {
            setItems(articleList.getArticle_list());
        }
    }

    private boolean isEmpty(DataArticleList dataArticleList) {
        return dataArticleList == null || dataArticleList.getArticle_list() == null || dataArticleList.getArticle_list().size() == 0;
    }

    /**
     * Cancels requests tracked under this adapter, such as the ones tagged in onResponse.
     */
    public void register() {
        RequestTracker.get().cancel(this);
    }
}
