/*
 * Lists articles in three row layouts chosen by doc type and pages them through a load-more
 * footer. bindData registers the adapter with RequestTracker and replaces the items; onResponse
 * requests the page after the last item's sort number, and bind appends whatever that page returns
 * without filtering.
 */
package com.selrovel.daily.video.a;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.ui.holder.BaseArticleHolder;
import com.selrovel.daily.news.ui.holder.NewsTextHolder;
import com.selrovel.daily.news.ui.holder.VideoArticleHolder;
import com.selrovel.daily.video.api.VideoListApi;
import com.selrovel.daily.video.holder.VideoItemHolder;

import java.util.List;

public class VideoMultiTypeAdapter extends BaseListAdapter2<ArticleItemBean>
        implements DataCallback<DataArticleList> {
    private final FooterLoadMore<DataArticleList> footer;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_LIVE = 2;

    /**
     * Only passed on to VideoListApi; nothing in this class gates paging on it.
     */
    private boolean loadMoreEnabled;

    public VideoMultiTypeAdapter(DataArticleList data, ViewGroup parent, boolean loadMoreEnabled) {
        super(null);
        this.loadMoreEnabled = loadMoreEnabled;
        footer = new FooterLoadMore<>(parent, this);
        addFixedFooter(footer.view);
        bindData(data);
    }

    public void bindData(DataArticleList list) {
        register();
        footer.setState(isEmptyList(list) ? 2 : 0);
        setItems(null != list ? list.getArticle_list() : null);
    }

    private boolean isEmptyList(DataArticleList data) {
        return data == null || data.getArticle_list() == null
                || data.getArticle_list().size() == 0;
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseArticleHolder holder;

        // Must agree with getDataViewType: 1 builds a video article holder, 2 the live item
        // holder, any other value a plain text holder.
        switch (viewType) {
            case TYPE_VIDEO:
                holder = new VideoArticleHolder(parent);
                break;
            case TYPE_LIVE:
                holder = new VideoItemHolder(parent);
                break;
            default:
                // 0
                holder = new NewsTextHolder(parent);
                break;
        }

        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        ArticleItemBean item = getItem(position);
        int type;

        // Doc type 8 maps to TYPE_LIVE, 9 to TYPE_VIDEO, anything else to 0 and so the text
        // holder.
        switch (item.getDoc_type()) {
            case 8:
                type = TYPE_LIVE;
                break;
            case 9:
                type = TYPE_VIDEO;
                break;
            default:
                type = 0;
                break;
        }

        return type;
    }

    @Override
    public void bind(DataArticleList data, StateListener listener) {
        // An empty page reports state 2, yet addItems still runs with the null or empty list.
        if (isEmptyList(data)) {
            listener.onStateChanged(2);
        }
        List<ArticleItemBean> items = null != data ? data.getArticle_list() : null;
        addItems(items, true);
    }

    @Override
    public void onResponse(ApiCallback<DataArticleList> callback) {
        new VideoListApi(callback, loadMoreEnabled).setTag(this).exe(findLastSortNumber());
    }

    public void register() {
        RequestTracker.get().register(this);
    }

    private Long findLastSortNumber() {
        int count = this.getDataCount();

        if (count > 0) {
            // Every item here is an article, so the last one is read directly; null when the list
            // is empty.
            return this.getItem(count - 1).getSort_number();
        }

        return null;
    }
}
