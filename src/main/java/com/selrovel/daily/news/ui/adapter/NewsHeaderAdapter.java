package com.selrovel.daily.news.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.holder.HeaderBannerHolder;

/**
 * 新闻首页适配器
 *
 */

public class NewsHeaderAdapter extends NewsBaseAdapter implements OnItemClickListener, DataCallback<DataArticleList>, ItemHolder.OnItemClickListener {
    private final HeaderBannerHolder banner;

    private HeaderDataSource dataSource;

    private final ItemHolder stateHolder;
    private final FooterLoadMore<DataArticleList> footer;

    /**
     * @param dataArticleList 第一页文章数据
     */
    public NewsHeaderAdapter(final DataArticleList dataArticleList, RecyclerView wct, HeaderDataSource dataSource) {
        super(null);
        this.dataSource = dataSource;
        stateHolder = new ItemHolder(wct, this);
        addFixedHeader(stateHolder.view);

        footer = new FooterLoadMore<>(wct, this);
        addFixedFooter(footer.view);

        //头部轮播
        banner = new HeaderBannerHolder(wct);
        addHeader(banner.view);

        //设置空布局
        EmptyPageHolder emptyView = new EmptyPageHolder(wct, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据"));
        setEmptyView(emptyView.view);
        //设置点击事件
        setOnItemClickListener(this);
        //设置数据内容
        setData(dataArticleList);
    }

    @Override
    public void bind(DataArticleList articleList, StateListener listener) {
        if (isEmpty(articleList)) {
            footer.onStateChanged(2);
        }
        if (articleList != null) {
            addItems(articleList.getArticle_list(), true);
        }
    }

    @Override
    public void onResponse(ApiCallback<DataArticleList> callback) {
        dataSource.requestPage(callback, getLastSortNumber());
    }

    public void register() {
        RequestTracker.get().register(this);
    }

    @Override
    public void onRefresh() {
        dataSource.request(new ErrorToastLifecycleCallback<DataArticleList>() {
            @Override
            public void onSuccess(DataArticleList articleList) {
                setData(articleList);
            }

            @Override
            public void onAfter() {
                stateHolder.setRefreshing(false);
            }
        });
    }

    private void setData(final DataArticleList articleList) {
        register();
        banner.updateData(articleList != null ? articleList.getFocus_list() : null, (articleList == null || articleList.getChannel() == null) || articleList.getChannel().isFocus_carousel());
        setItems(articleList != null ? articleList.getArticle_list() : null);
        footer.onStateChanged(isEmpty(articleList) ? 2 : 0);
    }

    private boolean isEmpty(DataArticleList dataArticleList) {
        return dataArticleList == null || dataArticleList.getArticle_list() == null || dataArticleList.getArticle_list().size() == 0;
    }

    private Long getLastSortNumber() {
        int count = getDataCount();
        if (count > 0) {
            for (int i = 1; count - i >= 0; i++) {
                Object obj = isFooterPosition(count - i);
                if (obj instanceof ArticleItemBean) {
                    return ((ArticleItemBean) obj).getSort_number();
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromContext(itemView.getContext(), isFooterPosition(position));
        }
    }

    public interface HeaderDataSource {
        void requestPage(ApiCallback<DataArticleList> callback, Long lastSortNumber);

        void request(ErrorToastLifecycleCallback<DataArticleList> callback);
    }
}
