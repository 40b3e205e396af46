/*
 * Loads one article list with a focus banner and a category header and shows it in a RecyclerView.
 * onViewCreated calls loadData, and its callback passes the result to bindData. The first result
 * builds the adapter and its headers; later results only rebind them and swap the items. The root
 * view is kept across view recreations, so a returning fragment reuses the same views, adapter and
 * holders. Pull-to-refresh comes back through onRefresh, which loads again, and an item tap sends
 * an analytics event before routing to the item's URL.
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
import com.selrovel.daily.news.api.RandomPicList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.ui.adapter.RedShipArticleAdapter;
import com.selrovel.daily.news.ui.holder.HeaderBannerRedBoatHolder;
import com.selrovel.daily.news.ui.widget.RedShipTopCategoryView;

import cn.torvavel.news.analytics.Analytics;

import java.util.HashMap;
import java.util.List;

public class RandomPictureFragment extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener {

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    RedShipArticleAdapter adapter;
    RedShipTopCategoryView categoryView;
    /**
     * Kept after onDestroyView so onCreateView can return the same view tree instead of inflating
     * a new one.
     */
    private View rootView;
    /**
     * 下拉刷新
     */
    private ItemHolder refreshHolder;

    /**
     * Created together with the adapter and reused for every later result.
     */
    private HeaderBannerRedBoatHolder focusHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A cached view may still be attached to its old container. Android lets a view have only
        // one parent, so it must be detached before it is returned.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(rootView);
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.module_news_fragment_redboat, container, false);
            // Fields are bound only on the first inflate; a reused view already has them set.
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
        }
        // Runs on every view creation, including reuse, so returning to the page reloads it.
        loadData(true);
    }

    /**
     * 绑定数据
     */
    private void bindData(DataRedShipListBean bean) {
        // Null when no bean arrived, and binding then stops here.
        List<ArticleItemBean> articleItemBeans = bean == null ? null : bean.getArticle_list();
        if (bean == null) return;
        // A null adapter means this is the first result, so the layout manager, divider, adapter
        // and headers are set up here once.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            adapter = new RedShipArticleAdapter(articleItemBeans, mRecycler);
            mRecycler.setAdapter(adapter);
            focusHolder = new HeaderBannerRedBoatHolder(mRecycler);
            if (categoryView == null) {
                categoryView = new RedShipTopCategoryView(getContext(), bean.channel.getName(), bean.channel.getId());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                categoryView.setLayoutParams(params);
            }
            // A missing or empty focus list clears the banner through setData(null).
            if (null != bean.getFocus_list() && bean.getFocus_list().size() > 0) {
                focusHolder.setData(bean.getFocus_list());
            } else {
                focusHolder.setData(null);
            }
            // Headers are added in order: focus banner, category view, then the fixed
            // pull-to-refresh header.
            adapter.addHeader(focusHolder.getView2());
            categoryView.setData(bean);
            adapter.addHeader(categoryView);
            // The holder receives this fragment as its listener.
            refreshHolder = new ItemHolder(mRecycler, this);
            adapter.addFixedHeader(refreshHolder.getView2());
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
            adapter.setOnItemClickListener(this);
        } else {
            if (null != bean.getFocus_list() && bean.getFocus_list().size() > 0) {
                focusHolder.setData(bean.getFocus_list());
            } else {
                focusHolder.setData(null);
            }
            // Later results rebind the existing headers and items instead of adding new headers.
            categoryView.bindData(bean);
            adapter.setItems(articleItemBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    private void loadData(boolean refresh) {
        // The refresh flag separates the first load from a pull load. A first load puts a load
        // view over the list, sets no minimum time and skips the superclass error handling. A pull
        // load lasts at least 1000 ms, reports errors through the superclass and stops the refresh
        // indicator in onAfter.
        new RandomPicList(new ErrorToastLifecycleCallback() {
            @Override
            public void onSuccess(Object o) {
                onDataLoaded((DataRedShipListBean) o);
            }

            public void onDataLoaded(DataRedShipListBean data) {
                bindData(data);
            }

            @Override
            public void onAfter() {
                // Only a pull load started the refresh indicator, so only a pull load stops it
                // here.
                if (!refresh && refreshHolder != null)
                    refreshHolder.setRefreshing(false);
            }

            @Override
            public void onError(String message, int statusCode) {
                if (!refresh) super.onError(message, statusCode);
            }
        }).
                setTag(this).
                setShortestTime(refresh ? 0 : 1000).
                        bindLoadViewHolder(refresh ? replaceLoad(mRecycler) : null).exe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != adapter)
            adapter.register();
    }

    @Override
    public void onRefresh() {
        // Calls the same adapter method as onDestroyView, then loads with refresh false, so no
        // load view is shown.
        if (adapter != null) adapter.register();
        loadData(false);
    }

    @Override
    public void onItemClicked(View view, int pos) {
        // The tapped item's id is sent as JSON under relatedColumn. For example, id 42 gives
        // {"relatedColumn":"42"}.
        ArticleItemBean data = adapter.getItem(pos);
        HashMap<String, String> map = new HashMap<>();
        map.put("relatedColumn", String.valueOf(data.getId()));
        String correlation = JsonUtils.toJson(map);
        Analytics
                .newBuilder(getContext(), "200007", "200007", "", false)
                .setEventName("新闻列表点击")
                .setPageType("栏目详情页")
                .setObjectType(ObjectType.NewsType)
                .setObjectName(data.getList_title())
                .setObjectId(String.valueOf(data.guid))
                .setOtherInfo(correlation)
                .build()
                .send();
        // Navigation happens after the analytics event has been sent.
        Router.with(this).toPath(data.getUrl());
    }
}
