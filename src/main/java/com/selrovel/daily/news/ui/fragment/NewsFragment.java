/*
 * Shows one news channel or one local city channel as a RecyclerView list loaded through
 * ChannelArticleList. The newInstance arguments set the channel and whether it is a local page.
 * The root view is kept after first creation and returned by onCreateView, so adapter, headers and
 * load time survive while the fragment object lives. loadData throttles reloads except pull
 * refresh, renderData builds the adapter and headers once and updates them after, and clicks open
 * content, ask an ancestor to switch city and send analytics events.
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
import com.selrovel.daily.news.callback.Callback;
import com.selrovel.daily.news.api.ChannelArticleList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.NewsListAdapter;
import com.selrovel.daily.news.ui.holder.ChannelHeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.HeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.LocalHeaderBannerHolder;
import com.selrovel.daily.news.ui.holder.LocalRecommendPicHolder;
import com.selrovel.daily.news.ui.holder.LocalRecommendTextHolder;

import cn.torvavel.news.analytics.Analytics;

public class NewsFragment extends BaseFragment implements View.OnClickListener,
        OnItemClickListener, ItemHolder.OnItemClickListener {
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.view_stub)
    protected ViewStub mViewStub;

    public static final String KEY_CHANNEL_NAME = "channel_name";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_FROM_LOCAL = "from_local";
    public static final String KEY_CITY_ENABLED = "city_enabled";
    public static final String KEY_CHANNEL_TYPE = "channel_type";
    private NewsListAdapter adapter;
    private HeaderBannerHolder headerBanner;
    private String channelName;
    private String channelId;
    private String channelType;
    private ItemHolder pageHolder;
    private boolean fromLocal;
    private boolean cityEnabled;
    private long lastLoadTime;
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes between automatic reloads.
     */
    public static final int REFRESH_INTERVAL = 20 * 60 * 1000;
    private LocalRecommendTextHolder textRecommendHolder;
    private LocalRecommendPicHolder picRecommendHolder;
    private LoadViewHolder loadHolder;

    public static Fragment newInstance(ChannelBean navItem) {
        NewsFragment f = new NewsFragment();
        Bundle bundle = new Bundle();
        // The channel's nav_parameter becomes the request channel id; only this factory stores a
        // channel type.
        bundle.putString(KEY_CHANNEL_ID, navItem.getNav_parameter());
        bundle.putString(KEY_CHANNEL_NAME, navItem.getName());
        bundle.putString(KEY_CHANNEL_TYPE, navItem.getNav_type());
        f.setArguments(bundle);
        return f;
    }

    public static Fragment newInstance(CityBean bean) {
        NewsFragment f = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_ID, bean.getNav_parameter());
        bundle.putString(KEY_CHANNEL_NAME, bean.getName());
        // Marks a local page; whether the city is enabled decides if content is loaded at all.
        bundle.putBoolean(KEY_FROM_LOCAL, true);
        bundle.putBoolean(KEY_CITY_ENABLED, bean.isEnabled());
        f.setArguments(bundle);
        return f;
    }

    /**
     * Set on the first onViewCreated and not cleared in this class, so later onCreateView calls
     * reuse the same hierarchy.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A reused view may still sit in the old container, and adding a view that already has
            // a parent throws, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(rootView);
            return rootView;
        }
        return inflater.inflate(R.layout.module_news_fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding, argument reading and the disabled-city placeholder run only for the first view;
        // a reused view skips them.
        if (rootView == null) {
            rootView = view;
            readArguments();
            initViews(view);
            //如果是LocalFragment并且还未开启,只显示界面
            if (fromLocal && !cityEnabled) {
                // A local page whose city is not enabled shows the not-open layout from the stub,
                // hides the list and loads nothing.
                mViewStub.setLayoutResource(R.layout.module_news_layout_city_ntopen);
                mViewStub.inflate();
                mRecycler.setVisibility(View.GONE);
            }
        }
        //如果是LocalFragment,检查是否已开启,开启才显示内容
        if (!fromLocal || cityEnabled) {
            // Runs on each onViewCreated, including reuse, but loadData skips the request if data
            // was loaded within the interval.
            loadData(true);
        }
        mRecycler.setTag(R.id.tag_data, new String[]{channelId, channelName, isHomePage() ? "首页" : "本地页面"});
    }

    private void loadData(final boolean showLoading) {
        // Loads on pull refresh, when nothing is rendered yet, or once the interval has passed;
        // e.g. returning after 5 minutes with an adapter does nothing, after 25 minutes it reloads
        // with the loading view.
        if (!showLoading || adapter == null
                || System.currentTimeMillis() - lastLoadTime >= REFRESH_INTERVAL) {
            // A still running load's holder is finished before the new request replaces it.
            if (loadHolder != null) {
                loadHolder.finishLoad();
                loadHolder = null;
            }
            LoadViewHolder lvh;
            // Only a showLoading request gets a loading view from replaceLoad; a pull refresh
            // passes null.
            if (showLoading) {
                lvh = replaceLoad(mRecycler);
                loadHolder = lvh;
            } else {
                lvh = null;
            }
            // The request is tagged with this fragment and gets a shortest time of 1000 for a pull
            // refresh and 0 otherwise.
            new ChannelArticleList(new ErrorToastLifecycleCallback<DataArticleList>() {
                @Override
                public void onSuccess(DataArticleList data) {
                    onDataLoaded(data);
                }

                @Override
                public void onAfter() {
                    // Only a pull refresh clears the refresh header's refreshing state here.
                    if (!showLoading && pageHolder != null)
                        pageHolder.setRefreshing(false);
                }

                public void onDataLoaded(DataArticleList data) {
                    renderData(data);
                    loadHolder = null;
                }

                @Override
                public void onError(String errorMsg, int code) {
                    // The superclass error handling runs only for a pull refresh and is skipped
                    // for loading-view requests.
                    if (!showLoading)
                        super.onError(errorMsg, code);
                }
            }).setTag(this)
                    .setShortestTime(showLoading ? 0 : 1000)
                    .bindLoadViewHolder(lvh)
                    .exe(channelId);
            // Recorded when the request is sent, not when it succeeds, so a failed load also
            // starts the interval.
            lastLoadTime = System.currentTimeMillis();
        }
    }

    private void initViews(View view) {
        if (mRecycler == null)
            ButterKnife.bind(this, view);
    }



    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelName = arguments.getString(KEY_CHANNEL_NAME);
            channelId = arguments.getString(KEY_CHANNEL_ID);
            fromLocal = arguments.getBoolean(KEY_FROM_LOCAL, false);
            cityEnabled = arguments.getBoolean(KEY_CITY_ENABLED, false);
            // Defaults to an empty string, which city pages from newInstance(CityBean) get;
            // onItemClicked calls equals on this value.
            channelType = arguments.getString(KEY_CHANNEL_TYPE, "");
        }

    }

    private void renderData(DataArticleList data) {
        // The first result builds the layout manager, divider, adapter and all headers; later
        // results only update them.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            adapter = new NewsListAdapter(data, mRecycler, channelId, fromLocal);
            mRecycler.setAdapter(adapter);
            //本地频道与主页使用不同的轮播头
            headerBanner = fromLocal
                    ? new LocalHeaderBannerHolder(mRecycler, this, channelId, channelName, getParentFragment())
                    : new ChannelHeaderBannerHolder(mRecycler, channelId, channelName);
            // Headers go in order: focus banner, then the text and picture recommend headers from
            // renderRecommend; the pull-refresh header is added as a fixed header.
            adapter.addHeader(headerBanner.getView2());
            // The carousel flag defaults to true when there is no data or no channel; otherwise it
            // is the channel's focus_carousel value.
            headerBanner.updateData(data != null ? data.getFocus_list() : null, data != null ? (data.getChannel() != null ? data.getChannel().isFocus_carousel() : true) : true);

            renderRecommend(data);

            //下拉刷新头
            pageHolder = new ItemHolder(mRecycler, this);
            adapter.addFixedHeader(pageHolder.getView2());
            // Local pages use a plain empty layout, other pages an EmptyPageHolder with a no-data
            // message.
            if (fromLocal) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.module_news_layout_empty, mRecycler, false);
                adapter.setEmptyView(view);
            } else {
                adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
            }
            adapter.setOnItemClickListener(this);
        } else {
            // Later results replace the adapter data and refresh the same header holders rather
            // than adding new ones.
            adapter.setData(data);
            headerBanner.updateData(data != null ? data.getFocus_list() : null, data != null ? (data.getChannel() != null ? data.getChannel().isFocus_carousel() : true) : true);
            renderRecommend(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void renderRecommend(DataArticleList data) {
        // Each holder is created and added as a header only once, on the first render.
        if (textRecommendHolder == null) {
            textRecommendHolder = new LocalRecommendTextHolder(mRecycler, R.layout.module_news_header_local_text);
            adapter.addHeader(textRecommendHolder.getView2());
        }
        if (picRecommendHolder == null) {
            picRecommendHolder = new LocalRecommendPicHolder(mRecycler, R.layout.module_news_header_local_pic);
            adapter.addHeader(picRecommendHolder.getView2());
        }
        if (data != null && data.getChannel() != null) {
            int mode = data.getChannel().getMode();
            // Mode 1 gives the recommend list to the text holder and clears the picture holder,
            // mode 0 does the opposite; any other mode leaves both unchanged.
            if (mode == 1) {
                textRecommendHolder.bindChannel(data.getChannel(), data.getRecommend_list());
                picRecommendHolder.setData(data.getChannel(), null);
            } else if (mode == 0) {
                picRecommendHolder.setData(data.getChannel(), data.getRecommend_list());
                textRecommendHolder.bindChannel(data.getChannel(), null);
            }
        } else {
            // Without a channel both holders are reset with nulls.
            textRecommendHolder.bindChannel(null, null);
            picRecommendHolder.setData(null, null);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks that CallerThrottle reports as throttled are dropped.
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        if (v.getId() == R.id.switch_city) {
            //切换城市
            requestCitySwitch(getParentFragment());
            // Sends the city-switch click event with the channel as column id, name and title.
            Analytics.newBuilder(getContext(), "300001", "300001", "ClassNavigationSwitch", false)
                    .setDescription("焦点图上“切换城市”按钮点击")
                    .setObjectType(ObjectType.ColumnType)
                    .setColumnId(channelId)
                    .setColumnName(channelName)
                    .setColumnTitle(channelName)
                    .pageName("本地页面")
                    .setPageTitle("本地页面")
                    .build()
                    .send();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and rootView stay referenced, and a recreated view reuses them.
        if (adapter != null)
            adapter.register();
    }

    private void requestCitySwitch(Fragment f) {
        // Walks up the parent fragments to the first Callback; with no such ancestor the hosting
        // context is tried, and nothing happens if it is not a Callback either.
        if (f instanceof Callback) {
            ((Callback) f).onDone();
        } else if (f != null) {
            requestCitySwitch(f.getParentFragment());
        } else {
            if (getContext() instanceof Callback) {
                ((Callback) getContext()).onDone();
            }
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        ContentNavigator.openFromFragment(this, adapter.getItem(position));
        // For redboat channels an article click sends an event keyed by guid; elsewhere article
        // items send the content click event, and non-article items send none.
        if (channelType.equals("redboat") && adapter.getItem(position) instanceof ArticleItemBean) {
            ArticleItemBean item = (ArticleItemBean) adapter.getItem(position);
            Analytics.newBuilder(getContext(), "200007", "200007", "", false)
                    .setObjectId(String.valueOf(item.guid))
                    .setObjectName(item.getList_title())
                    .setObjectType(ObjectType.NewsType)
                    .setDescription("新闻列表点击")
                    .pageName("栏目详情页")
                    .setPageTitle("栏目详情页")
                    .setParams("relatedColumn")
                    .build()
                    .send();
        } else {
            if (adapter.getItem(position) instanceof ArticleItemBean) {
                ArticleItemBean item = (ArticleItemBean) adapter.getItem(position);
                String contentId = String.valueOf(item.getMlf_id());
                // The content id is the mlf_id except for doc_type 10, where guid is used; the
                // object id stays mlf_id either way.
                if(item.getDoc_type()==10){
                    contentId = String.valueOf(item.guid);
                }
                Analytics.newBuilder(view.getContext(), "200007", "200007", "AppContentClick", false)
                        .setDescription("新闻列表点击（除专题外的其他稿件类型）")
                        .setObjectId(String.valueOf(item.getMlf_id()))
                        .setObjectName(item.getDoc_title())
                        .setObjectType(ObjectType.NewsType)
                        .setColumnId(item.getChannel_id())
                        .setColumnName(item.getChannel_name())
                        .pageName(isHomePage() ? "首页" : "本地页面")
                        .setPageTitle(isHomePage() ? "首页" : "本地页面")
                        .setContentId(contentId)
                        .setArticleId(String.valueOf(item.getId()))
                        .setArticleTitle(item.getDoc_title())
                        .setSubjectId(item.getChannel_id())
                        .setSubjectName(item.getChannel_name())
                        .setSourcePage("普通新闻列表")
                        .url(item.getUrl())
                        .setParams(Analytics.newParams().put("relatedColumn", item.getColumn_id()).put("subject", "").toString())
                        .setId(item.getId())
                        .build()
                        .send();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null)
            adapter.register();
        // Pull refresh passes showLoading false, which bypasses the refresh interval.
        loadData(false);
    }


    /**
     * 是否主页
     */
    public boolean isHomePage() {
        // Any non-local channel counts as the home page; this label feeds analytics page names and
        // the recycler tag.
        return !fromLocal;
    }
}
