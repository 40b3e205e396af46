/*
 * Paged article list for one channel that drops articles already shown and splices column widgets
 * in between articles. setData resets the history, the insertion cursor and the widget queue, then
 * loads the first page. When the footer asks for more, onResponse requests the page after the last
 * article from ChannelArticleList, and bind filters and appends the result. Widgets go in at the
 * first-page boundary and then every six to nine rows, continuing across pages through the shared
 * insertIndex.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.api.ChannelArticleList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.utils.ArticleHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 新闻列表的适配器
 */

public class NewsListAdapter extends NewsBaseAdapter implements DataCallback<DataArticleList> {

    private List<ColumnWidget> columnWidgets;
    private final FooterLoadMore<DataArticleList> footer;
    /**
     * Remembers the articles seen since the last setData so that later pages skip them.
     */
    private ArticleHistory deduper;
    private int insertIndex;
    private Random random = new Random();
    private String channelId;
    private int pageSize;

    /**
     * 新闻列表的适配器
     *
     * @param wct 刷新控件
     * @param articleList 第一页文章数据
     */
    public NewsListAdapter(DataArticleList articleList, ViewGroup wct, String channelId, boolean carousel) {
        super(null);
        this.channelId = channelId;
        this.pageSize = carousel ? 10 : 20;
        footer = new FooterLoadMore<>(wct, this);
        addFixedFooter(footer.view);
        setData(articleList);
    }

    /**
     * The history is updated only after the scan, so each bean is checked against earlier calls,
     * not against the rest of the same list.
     */
    private List<ArticleItemBean> filterDuplicates(List<ArticleItemBean> list) {
        List<ArticleItemBean> result = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            ArticleItemBean bean = list.get(i);
            if (!deduper.contains(bean)) {
                result.add(bean);
            }
        }
        for (int i = 0; i < result.size(); i++) {
            deduper.addItem(result.get(i));
        }
        return result;
    }

    private void insertColumnWidgets() {
        if (columnWidgets == null || columnWidgets.isEmpty()) {
            return;
        }
        // Example with pageSize 20 and 25 items: the first pos is 20, a widget goes in at 20 and
        // insertIndex becomes 20. The next pos is 20 plus 6 to 9, say 27, which exceeds the 26
        // items, so the loop stops and the rest of the queue waits for the next page. A pos equal
        // to size appends at the end.
        for (int pos = nextLoadCount(); pos <= items.size() && !columnWidgets.isEmpty(); pos = nextLoadCount()) {
            insertIndex = pos;
            items.add(pos, columnWidgets.remove(0));
        }
    }

    public void setData(DataArticleList articleList) {
        insertIndex = 0;
        register();
        footer.onStateChanged(isEmpty(articleList) ? 2 : 0);
        columnWidgets = articleList != null ? articleList.getColumn_widget() : null;
        if (deduper == null) {
            deduper = new ArticleHistory(60);
        } else {
            deduper.clear();;
        }
        setItems(articleList != null ? filterDuplicates(articleList.getArticle_list()) : null);
        insertColumnWidgets();
    }

    public void appendArticles(List<ArticleItemBean> articleList) {
        if (columnWidgets == null || columnWidgets.isEmpty()) {
            addItems(articleList, true);
        } else {
            // When widgets are queued, items are added with the flag false and the widgets are
            // inserted straight into items. One notifyDataSetChanged then covers both.
            addItems(articleList, false);
            insertColumnWidgets();
            notifyDataSetChanged();
        }
    }

    private boolean isEmpty(DataArticleList dataArticleList) {
        return dataArticleList == null || dataArticleList.getArticle_list() == null || dataArticleList.getArticle_list().size() == 0;
    }

    @Override
    public void onResponse(com.selrovel.core.api.callback.ApiCallback<DataArticleList> callback) {
        new ChannelArticleList(callback).setTag(this).exe(channelId, getLastSortNumber());
    }

    @Override
    public void bind(DataArticleList articleList, StateListener listener) {
        if (isEmpty(articleList)) {
            listener.onStateChanged(2);
        }
        if (articleList != null) {
            appendArticles(filterDuplicates(articleList.getArticle_list()));
        }
    }

    public void register() {
        RequestTracker.get().cancel(this);
    }


    /**
     * While insertIndex is below pageSize, the next slot is pageSize itself. After that it is
     * insertIndex plus a random 6 to 9, drawn anew on each call.
     */
    private int nextLoadCount() {
        return insertIndex < pageSize ? pageSize : insertIndex + random.nextInt(4) + 6;
    }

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
