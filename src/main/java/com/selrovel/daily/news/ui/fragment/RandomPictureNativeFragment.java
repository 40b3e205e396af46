/*
 * Shows the article list of a channel or of a city, depending on which newInstance built the
 * fragment. onViewCreated reads the arguments; for a city that is not enabled, it inflates a
 * placeholder from the view stub and never requests data. loadData requests the channel list, and
 * renderData builds the adapter with banner, recommendation and pull-to-refresh headers on the
 * first result, then rebinds them on later results. The root view and the last load time survive
 * view recreation, so a returning page reuses its views and reloads automatically at most once
 * every 20 minutes, while pull-to-refresh always reloads. Taps open content and send analytics,
 * and the switch-city button notifies the nearest Callback ancestor.
 */
package com.selrovel.daily.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.ChannelRandomPicList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.callback.Callback;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.NewsPagedAdapter;
import com.selrovel.daily.news.ui.holder.ChannelHeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.LocalHeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.HeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.LocalRecommendPicHolder;
import com.selrovel.daily.news.ui.holder.LocalRecommendTextHolder;

import cn.torvavel.news.analytics.Analytics;

/**
 * 原生UI 本地切换Fragment
 */

public class RandomPictureNativeFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, ItemHolder.OnItemClickListener {

    public static final String KEY_CHANNEL_NAME = "channel_name";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_FROM_LOCAL = "from_local";
    public static final String KEY_CITY_ENABLED = "city_enabled";
    public static final String KEY_CHANNEL_TYPE = "channel_type";
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, the least gap between automatic reloads.
     */
    public static final int REFRESH_INTERVAL_MS = 20 * 60 * 1000;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    /**
     * Kept after onDestroyView so a recreated view reuses the same tree, adapter and headers.
     */
    private View rootView;
    @BindView(R2.id.view_stub)
    protected ViewStub mViewStub;
    private String channelName;
    private NewsPagedAdapter adapter;
    private String channelId;
    /**
     * Both stay false for channel instances, because only the city factory sets them.
     */
    private boolean fromLocal, cityEnabled;
    /**
     * Never null: readArguments falls back to an empty string when the key is missing or holds
     * null.
     */
    private String channelType = "";

    private ItemHolder pageHolder;
    /**
     * 首页焦点图
     */
    private HeaderBannerHolder bannerHolder;
    private LocalRecommendTextHolder textHolder;
    private LocalRecommendPicHolder picHolder;
    /**
     * Set when a request is issued, not when it completes, and compared against
     * REFRESH_INTERVAL_MS.
     */
    private long lastLoadTime;
    /**
     * Load view of a first or automatic load that is still in flight. It is finished before the
     * next request.
     */
    private LoadViewHolder loadViewHolder;


    public static Fragment newInstance(ChannelBean channelBean) {
        RandomPictureNativeFragment fragment = new RandomPictureNativeFragment();
        Bundle args = new Bundle();
        // Channel instances leave fromLocal unset, so they count as the home page and always load.
        args.putString(KEY_CHANNEL_ID, channelBean.getNav_parameter());
        args.putString(KEY_CHANNEL_NAME, channelBean.getName());
        args.putString(KEY_CHANNEL_TYPE, channelBean.getNav_type());
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(CityBean cityBean) {
        RandomPictureNativeFragment fragment = new RandomPictureNativeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_ID, cityBean.getNav_parameter());
        args.putString(KEY_CHANNEL_NAME, cityBean.getName());
        // City instances are local, and the enabled flag decides whether they load at all.
        args.putBoolean(KEY_FROM_LOCAL, true);
        args.putBoolean(KEY_CITY_ENABLED, cityBean.isEnabled());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A cached view may still be attached to its old container and must be detached before it
        // is returned.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(rootView);
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.module_news_fragment_news, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments, binding and the stub placeholder are set up once per instance, because the
        // view is reused afterwards.
        if (rootView == null) {
            rootView = view;
            readArguments();
            bindViews(view);
            // A disabled city gets the "not open" layout, and the list is hidden.
            if (fromLocal && !cityEnabled) {
                mViewStub.setLayoutResource(R.layout.module_news_layout_city_ntopen);
                mViewStub.inflate();
                mRecycler.setVisibility(View.GONE);
            }
        }
        // Runs on every view creation, but loadData skips the request when the last one was issued
        // less than 20 minutes ago.
        if (!fromLocal || cityEnabled) loadData(true);
        // The list is tagged with channel id, name and a page label: 首页 for channel instances and
        // 本地页面 for city instances.
        mRecycler.setTag(R.id.tag_data, new String[]{channelId, channelName, isHomePage() ? "首页" : "本地页面"});
    }

    private void loadData(boolean refresh) {
        // Only automatic loads after the first result are throttled. For example, a last load at 0
        // and a return at 5 minutes gives 300,000 < 1,200,000, so nothing happens; at 25 minutes
        // it reloads. Pull loads and the very first load (adapter still null) always go through.
        if (refresh && adapter != null && System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS)
            return;
        // A load view left from an earlier load is finished before the new request starts.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        new ChannelRandomPicList(new ErrorToastLifecycleCallback() {
            @Override
            public void onSuccess(Object o) {
                onDataLoaded((DataArticleList) o);
            }

            public void onDataLoaded(DataArticleList data) {
                renderData(data);
                // Once data has arrived, the load view is no longer tracked, so the next loadData
                // does not finish it.
                loadViewHolder = null;
            }

            @Override
            public void onAfter() {
                // Only a pull load started the refresh indicator, so only a pull load stops it
                // here.
                if (!refresh && pageHolder != null)
                    pageHolder.setRefreshing(false);
            }

            @Override
            public void onError(String message, int statusCode) {
                // Superclass error handling runs only for pull loads.
                if (!refresh) super.onError(message, statusCode);
            }
        }).setTag(this)
                .setShortestTime(refresh ? 0 : 1000)
                .bindLoadViewHolder(refresh ? (loadViewHolder = replaceLoad(mRecycler)) : null)
                .exe(channelId);
        lastLoadTime = System.currentTimeMillis();
    }

    private void bindViews(View view) {
        // After reuse the fields are still bound, so binding happens only while the recycler is
        // unset.
        if (mRecycler == null) ButterKnife.bind(this, view);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            channelName = args.getString(KEY_CHANNEL_NAME);
            channelId = args.getString(KEY_CHANNEL_ID);
            fromLocal = args.getBoolean(KEY_FROM_LOCAL, false);
            cityEnabled = args.getBoolean(KEY_CITY_ENABLED, false);
            channelType = args.getString(KEY_CHANNEL_TYPE, "");

        }
    }

    /**
     * Final display data
     */
    private void renderData(DataArticleList dataArticleList) {
        // The first result sets up the layout manager, divider, adapter and every header exactly
        // once.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            adapter = new NewsPagedAdapter(dataArticleList, mRecycler, channelId, fromLocal);
            mRecycler.setAdapter(adapter);
            // Local pages get the city banner, which also receives this fragment and the parent
            // fragment. Channel pages get the channel banner.
            if (fromLocal) {
                bannerHolder = new LocalHeaderBannerHolder(mRecycler, this, channelId, channelName, getParentFragment());
            } else {
                bannerHolder = new ChannelHeaderBannerHolder(mRecycler, channelId, channelName);
            }
            adapter.addHeader(bannerHolder.getView2());
            // The carousel flag defaults to true when the data or its channel is missing;
            // otherwise the channel's own setting decides.
            bannerHolder.updateData(dataArticleList != null ? dataArticleList.getFocus_list() : null,
                    dataArticleList != null
                            ? dataArticleList.getChannel() != null
                            ? dataArticleList.getChannel().isFocus_carousel()
                            : true
                            : true);
            // Headers end up in order: banner, text recommendation, picture recommendation, then
            // the fixed refresh header.
            renderHeaders(dataArticleList);
            pageHolder = new ItemHolder(mRecycler, this);
            adapter.addFixedHeader(pageHolder.getView2());
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
            adapter.setOnItemClickListener(this);
        } else {
            // Later results replace the data and rebind the same headers without adding new ones.
            adapter.setData(dataArticleList);
            bannerHolder.updateData(dataArticleList != null ? dataArticleList.getFocus_list() : null, dataArticleList != null ? dataArticleList.getChannel() != null ? dataArticleList.getChannel().isFocus_carousel() : true : true);
            renderHeaders(dataArticleList);
            adapter.notifyDataSetChanged();
        }
    }

    private void renderHeaders(DataArticleList dataArticleList) {
        // Each recommendation header is created and added on the first call; later calls only
        // rebind it.
        if (textHolder == null) {
            textHolder = new LocalRecommendTextHolder(mRecycler, R.layout.module_news_header_local_text);
            adapter.addHeader(textHolder.getView2());
        }
        if (picHolder == null) {
            picHolder = new LocalRecommendPicHolder(mRecycler, R.layout.module_news_header_local_pic);
            adapter.addHeader(picHolder.getView2());
        }
        if (dataArticleList != null && dataArticleList.getChannel() != null) {
            int mode = dataArticleList.getChannel().getMode();
            // Mode 1 gives the recommendations to the text header and clears the picture header;
            // mode 0 does the reverse. Any other mode rebinds neither, so both keep what they
            // showed before.
            if (mode == 1) {
                textHolder.bindChannel(dataArticleList.getChannel(), dataArticleList.getRecommend_list());
                picHolder.setData(dataArticleList.getChannel(), null);
            } else if (mode == 0) {
                picHolder.setData(dataArticleList.getChannel(), dataArticleList.getRecommend_list());
                textHolder.bindChannel(dataArticleList.getChannel(), null);
            }
        } else {
            // Missing data or a missing channel clears both recommendation headers.
            textHolder.bindChannel(null, null);
            picHolder.setData(null, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (CallerThrottle.isThrottledDefault()) return;
        if (view.getId() == R.id.switch_city) {
            // Walks up the parent fragments to the first Callback and falls back to the hosting
            // context.
            notifySwitchCity(getParentFragment());
            Analytics.newBuilder(getContext(), "300001", "300001", "ClassNavigationSwitch", false)
                    .setEventName("焦点图上“切换城市”按钮点击")
                    .setObjectType(ObjectType.ColumnType)
                    .setClassifyId(channelId)
                    .setClassifyName(channelName)
                    .setColumnName(channelName)//相关栏目
                    .setPageType("本地页面")
                    .setPageType("本地页面")
                    .build()
                    .send();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) adapter.register();
    }

    private void notifySwitchCity(Fragment fragment) {
        // A fragment that is not a Callback passes the search to its parent. At the top (null),
        // the context is checked instead; if that is not a Callback either, nothing is notified.
        if (fragment instanceof Callback) {
            ((Callback) fragment).onDone();
        } else if (fragment != null) {
            notifySwitchCity(fragment.getParentFragment());
        } else if (getContext() instanceof Callback) {
            ((Callback) getContext()).onDone();
        }
    }

    @Override
    public void onItemClicked(View v, int pos) {
        if (CallerThrottle.isThrottledDefault()) return;
        // Content opens for any item type, while the analytics below run only for ArticleItemBean
        // items.
        ContentNavigator.openFromFragment(RandomPictureNativeFragment.this, adapter.getItem(pos));
        // channelType is empty for city instances, so this branch applies only to channel
        // instances of type redboat.
        if (channelType.equals("redboat") && adapter.getItem(pos) instanceof ArticleItemBean) {
            ArticleItemBean itemBean = (ArticleItemBean) adapter.getItem(pos);
            Analytics.newBuilder(getContext(), "200007", "200007", "", false)
                    .setObjectId(String.valueOf(itemBean.guid))//文章ID
                    .setObjectName(itemBean.getList_title())//对象标题
                    .setObjectType(ObjectType.NewsType)
                    .setEventName("新闻列表点击")
                    .setPageType("栏目详情页")
                    .setPageType("栏目详情页")
                    .setOtherInfo("relatedColumn")//相关栏目
                    .build()
                    .send();
        } else {
            if (adapter.getItem(pos) instanceof ArticleItemBean) {
                ArticleItemBean item = (ArticleItemBean) adapter.getItem(pos);
                String mlf_id = String.valueOf(item.getMlf_id());
                // 专题取id，其余取mlf_id
                String bizId = item.getDoc_type() == 10 ? String.valueOf(item.guid) : mlf_id;
                // Object id is always mlf_id, while the self id follows bizId. For example, doc
                // type 10 with guid 5 and mlf_id 7 sends object id 7 and self id 5.
                Analytics.newBuilder(v.getContext(), "200007", "200007", "AppContentClick", false)
                        .setEventName("新闻列表点击（除专题外的其他稿件类型）")
                        .setObjectId(String.valueOf(item.getMlf_id()))//文章ID
                        .setObjectName(item.getDoc_title())//对象标题
                        .setObjectType(ObjectType.NewsType)
                        .setClassifyId(item.getChannel_id())//相关栏目id
                        .setClassifyName(item.getChannel_name())//相关栏目名称
                        .setPageType(isHomePage() ? "首页" : "本地页面")
                        .setPageType(isHomePage() ? "首页" : "本地页面")
                        .setSelfObjectId(bizId)
                        .putNewsId(String.valueOf(item.getId()))
                        .putNewsTitle(item.getDoc_title())
                        .putSelfChannelId(item.getChannel_id())
                        .setChannelName(item.getChannel_name())
                        .pageStyle("普通新闻列表")
                        .url(item.getUrl())
                        .setOtherInfo(Analytics.newParams()
                                .put("relatedColumn", item.getColumn_id())
                                .put("subject", "")//相关专题
                                .toString())
                        .setArticleId(item.getId())
                        .build()
                        .send();
            }
        }

    }

    @Override
    public void onRefresh() {
        // Calls the same adapter method as onDestroyView, then loads with refresh false, which
        // bypasses the 20-minute check.
        if (adapter != null) adapter.register();
        loadData(false);
    }

    /**
     * 是否是首页
     */
    public boolean isHomePage() {
        // Channel instances (fromLocal false) count as the home page, and city instances as the
        // local page.
        return !fromLocal;
    }
}
