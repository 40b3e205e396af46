/*
 * Shows articles in a RecyclerView and acts as the presenter's view. onCreate builds the item list
 * and adapter, and onCreateView attaches the adapter, a divider and a load-more footer.
 * onActivityCreated starts the first load if onData has supplied a presenter by then. showArticles
 * replaces the rows. Paging runs through the DataCallback methods: onResponse asks for the page
 * after the last held article, and bind appends the page that comes back.
 */
package com.torvavel.news.subscription.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.news.subscription.R;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends Fragment implements ArticleContract.View2, OnItemClickListener,
        DataCallback<ArticleResponse.DataBean> {
    private ArticleAdapter adapter;
    @BindView(R.id.article_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Number of articles asked for per page in onResponse.
     */
    private static final int PAGE_SIZE = 10;
    private View rootView;
    private ArticleContract.Presenter presenter;

    private List<ArticleResponse.DataBean.Article> articles;
    private FooterLoadMore<ArticleResponse.DataBean> footerLoadMore;
    private ItemHolder stateHolder;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articles = new ArrayList<>();
        adapter = new ArticleAdapter(articles);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onData is the only place presenter is set, so without it no load starts.
        if (presenter != null) {
            presenter.execute();
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.subscription_fragment_article, container, false);
        // Binding must come first, because the next lines use mRecyclerView, which the bind
        // assigns.
        ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.attr.dc_dddddd, true));
        // This fragment is passed as the footer's DataCallback, matching onResponse and bind
        // below.
        footerLoadMore = new FooterLoadMore<>(mRecyclerView, this);
        adapter.addFooter(footerLoadMore.view);
        adapter.setOnItemClickListener(this);
        return rootView;
    }


    @Override
    public void onItemClicked(View itemView, final int position) {
        // position is used directly as an index into articles; the URL is opened before the
        // onArticleSelected hook runs.
        Router.from(getContext()).open(articles.get(position).getUrl());
        onArticleSelected(articles.get(position));
    }

    /**
     * Empty hook for subclasses, called after the article's URL has been opened.
     */
    protected void onArticleSelected(ArticleResponse.DataBean.Article contTitleBean) {

    }

    public void addHeaderView(View headerView) {
        adapter.addHeader(headerView);
    }

    @Override
    public void onData(final ArticleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showArticles(final ArticleResponse articleBeanList) {
        // Replaces all rows first, then sets the footer to state 0 when the list has items, or to
        // state 2 when it is null or empty.
        adapter.replaceData(articleBeanList.data.elements);
        if (articleBeanList.data.elements != null&&articleBeanList.data.elements.size()!=0) {
            footerLoadMore.setState(0);
        } else {
            footerLoadMore.setState(2);
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(final Throwable error) {

    }

    @Override
    public LoadViewHolder getLoadViewHolder() {
        return null;
    }

    @Override
    public void bind(ArticleResponse.DataBean data, StateListener listener) {
        // Appends the page, passing true through to the adapter, and reports state 2 only for a
        // null or empty page; a non-empty page reports no state here.
        adapter.addItems(data.elements, true);
        if (data.elements == null || data.elements.size() == 0) {
            listener.onStateChanged(2);
        }
    }

    @Override
    public void onResponse(ApiCallback<ArticleResponse.DataBean> callback) {
        // The next page is keyed by the sort number of the last held article; for example, a last
        // sort number of 120 calls loadPage(120, 10, callback). With no articles, no request is
        // made and the footer goes to state 0.
        if (articles != null && articles.size() > 0) {
            presenter.loadPage(articles.get(articles.size() - 1).getSort_number(), PAGE_SIZE,
                    callback);
        } else {
            footerLoadMore.setState(0);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guarded because onData may never have run.
        if (presenter != null) {
            presenter.detach();
        }
    }

    public static Fragment newInstance(List<ArticleResponse.DataBean.Article> articles) {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    /**
     * Needs onCreateView to have run, since it wraps mRecyclerView; the state holder is added as
     * an adapter header.
     */
    public void setLoadMoreListener(final ItemHolder.OnItemClickListener listener) {
        this.stateHolder = new ItemHolder(mRecyclerView, listener);
        adapter.addHeader(stateHolder.getView2());
    }

    /**
     * This and setErrorVisible need setLoadMoreListener to be called first, because stateHolder is
     * null until then.
     */
    public void setLoadingVisible(boolean isVisible) {
        stateHolder.setRefreshing(isVisible);
    }

    public void setErrorVisible(boolean isVisible) {
        stateHolder.setError(isVisible);
    }
}
