/*
 * Shows one article list with two headers, a focus banner and a top category view, all filled from
 * a RedBoatArticleList response. onViewCreated calls loadData(true) on every view creation. The
 * first load shows a load view over the list and suppresses error callbacks. A refresh from the
 * header calls loadData(false), which shows errors, waits at least 1000 ms and then stops the
 * spinner. showRedShipList builds the list and headers once and later only rebinds them. The root
 * view is cached and bound by ButterKnife only on the first inflate. Item clicks send an analytics
 * event and then route to the article URL.
 */
package com.selrovel.daily.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.RedBoatArticleList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.ui.adapter.RedShipPagedAdapter;
import com.selrovel.daily.news.ui.holder.HeaderBannerRedBoatHolder;
import com.selrovel.daily.news.ui.widget.RedShipTopCategoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.torvavel.news.analytics.Analytics;

/**
 * 红船
 */
public class RedShipFragment extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener {

    /**
     * Bound once, when the layout is first inflated; the reused root view keeps the same
     * RecyclerView.
     */
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    /**
     * Cached root view; onCreateView detaches it from its old parent and returns it again.
     */
    private View rootView;
    /**
     * Banner header; it receives a null list when the response has no focus items.
     */
    private HeaderBannerRedBoatHolder focusHolder;
    private ItemHolder refreshHolder;
    /**
     * Null until the first non-null response, which marks the list as built.
     */
    RedShipPagedAdapter listAdapter;
    /**
     * Created once, from the channel in the first response, and only rebound after that.
     */
    RedShipTopCategoryView topCategoryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myRootView;
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            myRootView = rootView;
        } else {
            myRootView = inflater.inflate(R.layout.module_news_fragment_redboat, container, false);
            // Binding only the fresh inflate is enough, because the reused root keeps its bound
            // fields.
            ButterKnife.bind(this, myRootView);
        }
        return myRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
        }
        // Runs on every view creation, including reuse; once listAdapter exists, the response goes
        // to the update branch.
        loadData(true);
    }

    /**
     * The first call builds the list and its headers; later calls only update them. A first call
     * without data builds nothing, because channel and the focus list are read from it.
     */
    private void showRedShipList(DataRedShipListBean data) {
        // Null when data is null; the update branch still passes this null to setItems.
        List<ArticleItemBean> article_list = data == null ? null : data.getArticle_list();
        if (listAdapter == null) {
            if (data == null) return;
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            listAdapter = new RedShipPagedAdapter(article_list, mRecycler);
            mRecycler.setAdapter(listAdapter);
            focusHolder = new HeaderBannerRedBoatHolder(mRecycler);
            if (topCategoryView == null) {
                // data.channel must be non-null here, since its name and id are read directly.
                String channelName = data.channel.getName();
                topCategoryView = new RedShipTopCategoryView(getContext(), channelName, data.channel.getId());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                topCategoryView.setLayoutParams(params);
            }
            if (data.getFocus_list() != null && data.getFocus_list().size() > 0) {
                focusHolder.setData(data.getFocus_list());
            } else {//如果没有焦点图数据，则置为空布局
                focusHolder.setData((List) null);
            }
            // The headers go in this order: the banner, then the category view, then the fixed
            // refresh header.
            listAdapter.addHeader(focusHolder.getView2());
            // The first build uses setData; later updates use bindData.
            topCategoryView.setData(data);//顶部分类，焦点图，公告信息数据更新
            listAdapter.addHeader(topCategoryView);
            refreshHolder = new ItemHolder(mRecycler, this);
            listAdapter.addFixedHeader(refreshHolder.getView2());
            EmptyPageHolder emptyPageHolder = new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据"));
            listAdapter.setEmptyView(emptyPageHolder.view);
            listAdapter.setOnItemClickListener(this);
        } else {
            // Updates tolerate null data: the banner is emptied, the category view is left as it
            // was, and the list items become null.
            if (data != null && data.getFocus_list() != null && data.getFocus_list().size() > 0) {
                focusHolder.setData(data.getFocus_list());
            } else {//如果没有焦点图数据，则置为空布局
                focusHolder.setData((List) null);
            }
            if (data != null) {
                topCategoryView.bindData(data);
            }
            listAdapter.setItems(article_list);
            listAdapter.notifyDataSetChanged();

        }
    }

    /**
     * isFirst is true for the view-creation load and false for a pull-to-refresh.
     */
    private void loadData(final boolean isFirst) {
        new RedBoatArticleList(new ErrorToastLifecycleCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DataRedShipListBean) result);
            }

            public void handleResult(DataRedShipListBean data) {
                showRedShipList(data);
            }

            @Override
            public void onAfter() {
                // refreshHolder exists only after the first successful build, and the first load
                // has no spinner to stop.
                if (!isFirst && refreshHolder != null) {
                    refreshHolder.setRefreshing(false);
                }
            }

            @Override
            public void onError(String error, int code) {
                // Errors during the first load are dropped here; only refresh errors reach the
                // superclass handler.
                if (!isFirst) {
                    super.onError(error, code);
                }
            }

        }).setTag(this).setShortestTime(isFirst ? 0 : 1000).bindLoadViewHolder(isFirst ? replaceLoad(mRecycler) : null).exe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listAdapter != null) {
            listAdapter.register();
        }
    }

    @Override
    public void onRefresh() {
        // The adapter gets register() before the reload replaces its items.
        if (listAdapter != null) {
            listAdapter.register();
        }
        loadData(false);
    }

    @Override
    public void onItemClicked(View view, int position) {
        // The position goes straight to getItem, which returns an ArticleItemBean.
        ArticleItemBean articleItemBean = listAdapter.getItem(position);
        Map<String, String> map = new HashMap<>();
        // The article id goes in as relatedColumn, so id 42 gives the JSON {"relatedColumn":"42"}
        // as extra info.
        map.put("relatedColumn", String.valueOf(articleItemBean.getId()));
        String yj_ext = JsonUtils.toJson(map);
        Analytics.newBuilder(this.getContext(),
                "200007",
                "200007",
                "", false)
                .setEventName("新闻列表点击")
                .pageName("栏目详情页")
                .setObjectType(ObjectType.NewsType)
                .setObjectName(articleItemBean.getList_title())
                .setObjectId(String.valueOf(articleItemBean.guid))
                .setExtraInfo(yj_ext)
                .build()
                .send();
        // Navigation happens after the event is sent, using the article's url as the route.
        Router.with(this)
                .to(articleItemBean.getUrl());
    }
}
