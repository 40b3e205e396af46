/*
 * Feeds a video or live article list that drops articles already seen and splices column widgets
 * between articles. bindData resets the seen history and insertion position, registers with
 * RequestTracker and loads the first page; paging goes through onResponse, which requests items
 * after the last article's sort number, and bind, which appends new articles and places any
 * widgets left over.
 */
package com.selrovel.daily.video.a;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.utils.ArticleHistory;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;
import com.selrovel.daily.video.api.VideoListApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoArticleAdapter extends NewsBaseAdapter implements DataCallback<DataArticleList> {

    private List<ColumnWidget> columnWidgets;
    private ArticleHistory articleFilter;

    private Random random = new Random();
    private String channelId;
    /**
     * Also the index of the first widget: 10 on the video tab, 20 otherwise.
     */
    private int pageSize;
    private boolean isVideoTab;
    /**
     * Index where the last widget went; 0 means none yet in this binding.
     */
    private int lastInsertIndex;

    private final FooterLoadMore<DataArticleList> footer;

    public VideoArticleAdapter(DataArticleList list, ViewGroup parent, String channelId, boolean isVideoTab) {
        super(null);
        this.channelId = channelId;
        this.pageSize = isVideoTab ? 10 : 20;
        this.isVideoTab = isVideoTab;
        footer = new FooterLoadMore<>(parent, this);
        addFixedFooter(footer.view);
        bindData(list);
    }

    /**
     * The history is updated only after the loop, so the check compares against earlier batches
     * only; null or empty input gives an empty list.
     */
    private List<ArticleItemBean> filterNewArticles(List<ArticleItemBean> items) {
        List<ArticleItemBean> news = new ArrayList<>();
        if (null == items || items.size() == 0) return news;
        for (int i = 0; i < items.size(); i++) {
            ArticleItemBean item = items.get(i);
            if (!articleFilter.contains(item)) news.add(item);
        }
        for (int i = 0; i < news.size(); i++) articleFilter.addItem(news.get(i));
        return news;
    }

    private void insertColumnWidgets() {
        if (null == columnWidgets || columnWidgets.isEmpty()) return;

        // spread column widgets between the articles until the list or the widgets run out
        while (true) {
            // Example with pageSize 10 and 25 articles: a widget at 10 (size 26), then 16 to 19,
            // say 18 (size 27), then 24 to 27, say 25 (size 28); the next index, 31 to 34, exceeds
            // 28, so remaining widgets wait for more articles.
            int index = nextInsertIndex();
            if (index <= items.size() && !columnWidgets.isEmpty()) {
                lastInsertIndex = index;
                items.add(index, columnWidgets.remove(0));
            } else break;
        }
    }

    public void bindData(DataArticleList data) {
        lastInsertIndex = 0;
        register();

        footer.setState(isEmptyList(data) ? 2 : 0);

        columnWidgets = null != data ? data.getColumn_widget() : null;
        // Created once with 60 and cleared on every rebind, so a refreshed list may repeat earlier
        // articles.
        if (articleFilter == null) {
            articleFilter = new ArticleHistory(60);
        } else {
            articleFilter.clear();
        }
        List<ArticleItemBean> items = null != data ? filterNewArticles(data.getArticle_list()) : null;
        setItems(items);

        insertColumnWidgets();
    }

    public void appendArticles(List<ArticleItemBean> items) {
        // With widgets left, items are added with false and the list is refreshed once after the
        // widgets are spliced in.
        if (null == columnWidgets || columnWidgets.isEmpty()) {
            addItems(items, true);
        } else {
            addItems(items, false);
            insertColumnWidgets();
            notifyDataSetChanged();
        }
    }

    private boolean isEmptyList(DataArticleList data) {
        return data == null || data.getArticle_list() == null
                || data.getArticle_list().size() == 0;
    }

    @Override
    public void onResponse(ApiCallback<DataArticleList> callback) {
        new VideoListApi(callback, isVideoTab).setTag(this).exe(findLastSortNumber());
    }

    @Override
    public void bind(DataArticleList data, StateListener listener) {
        if (isEmptyList(data)) listener.onStateChanged(2);
        if (null != data) {
            appendArticles(filterNewArticles(data.getArticle_list()));
        }
    }

    public void register() {
        RequestTracker.get().register(this);
    }

    private int nextInsertIndex() {
        // Example: lastInsertIndex 12 with pageSize 10 gives 18 to 21, since nextInt(4) returns 0
        // to 3.
        if(lastInsertIndex < pageSize) return pageSize;
        return lastInsertIndex + random.nextInt(4) + 6;
    }

    private Long findLastSortNumber() {
        int count = this.getDataCount();

        if (count > 0) {
            int offset = 1;

            // Scans backward past non-article rows; e.g. count 5 with a widget at index 4 returns
            // the sort number at index 3, and null if no article exists.
            while (count - offset >= 0) {
                Object object = this.getItem(count - offset++);
                if (object instanceof ArticleItemBean) {
                    return ((ArticleItemBean) object).getSort_number();
                }
            }
        }

        return null;
    }
}
