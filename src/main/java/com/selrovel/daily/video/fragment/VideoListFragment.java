/*
 * Shows a list of video or live articles in a RecyclerView, with the type taken from an int in the
 * fragment arguments. onViewCreated picks the type, binds views and starts the first load with a
 * full-page loading view. Later loads come from onRefresh and rely only on the header's refresh
 * indicator. Each successful response goes to showList, which builds the adapter, divider, header
 * and empty view once and afterwards only rebinds data. onDestroyView drops the adapter and header
 * so the next view starts fresh, and item clicks open the content and, for article beans, send an
 * analytics event.
 */
package com.selrovel.daily.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.video.a.VideoArticleAdapter;
import com.selrovel.daily.video.api.VideoListApi;

/**
 * 视频/直播列表
 */
public class VideoListFragment extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener {
    /*视频列表*/
    public final static int TYPE_VIDEO = 1;
    /*直播列表*/
    public final static int TYPE_LIVE = 2;
    /**
     * Filled by VideoListFragment_ViewBinding when ButterKnife.bind runs in onViewCreated, and
     * null before that.
     */
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    /**
     * Refresh header created in showList; it is null until the first successful load and again
     * after onDestroyView.
     */
    private ItemHolder loadingHolder;
    private static final String ARG_TYPE = "type";
    /**
     * Both factories return a bundle carrying the list type under ARG_TYPE, which onViewCreated
     * reads back.
     */
    public static Bundle newLiveArguments(){
        return createArguments(TYPE_LIVE);
    }
    public static Bundle newVideoArguments(){
        return createArguments(TYPE_VIDEO);
    }
    private static Bundle createArguments(int type){
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        return args;
    }
    private VideoArticleAdapter adapter;
    private int listType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_video_fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // A bundle without the type key yields TYPE_LIVE, but no bundle at all yields TYPE_VIDEO,
        // so the two defaults differ.
        if (null != getArguments()) {
            listType = getArguments().getInt(ARG_TYPE, TYPE_LIVE);
        } else {
            listType = TYPE_VIDEO;
        }
        // Binding must come before loadData, which hands mRecycler to replaceLoad.
        ButterKnife.bind(this, root);
        loadData(true);
        // Stores a three-string array under tag_data: an empty string, then the list label and the
        // page name for the current type.
        mRecycler.setTag(R.id.tag_data,new String[]{"",TYPE_VIDEO == listType?"视频":"直播",TYPE_VIDEO == listType?"视频页面":"直播页面"});
    }

    /**
     * isShowLoading is true only for the first load from onViewCreated, and it decides the load
     * view, the shortest time and whether errors reach the inherited handler.
     */
    private void loadData(final boolean isShowLoading) {
        VideoListApi api = new VideoListApi(new ErrorToastLifecycleCallback<DataArticleList>() {
            @Override
            public void onSuccess(DataArticleList data) {
                onListLoaded(data);
            }

            public void onListLoaded(DataArticleList data) {
                showList(data);
            }

            @Override
            public void onAfter() {
                // Null on the first load, because the header only exists once showList has run.
                if (loadingHolder != null) {
                    loadingHolder.setRefreshing(false);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // Errors on the first load skip the inherited handler; errors on a refresh go to
                // it.
                if(!isShowLoading) super.onError(msg, code);
            }
        }, TYPE_VIDEO == listType);
        // The first load binds the load view from replaceLoad with a shortest time of 0; a refresh
        // binds no load view and uses 1000.
        api.setShortestTime(isShowLoading?0L:1000L).bindLoadViewHolder(isShowLoading? replaceLoad(mRecycler):null).setTag(this).exe();
    }


    private void showList(DataArticleList data) {
        // adapter is null on the first success and again after onDestroyView, so each new view
        // gets its layout manager, divider, header and empty view set up exactly once.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(1.0,R.attr.module_news_color_f0f0f0_191919,true));
            adapter = new VideoArticleAdapter(data, mRecycler,"",TYPE_VIDEO == listType);
            adapter.setOnItemClickListener(this);
            loadingHolder = new ItemHolder(mRecycler, this);
            adapter.addFixedHeader(loadingHolder.getView2());
            //无数据加载初始化
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder
                    .create()
                    .withContent("暂无数据")).view);
            mRecycler.setAdapter(adapter);
        } else {
            // Later responses replace the adapter's data and redraw the whole list.
            adapter.bindData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.register();
        }
        // Clearing both makes the next view's first success run the full setup branch of showList
        // again.
        adapter = null;
        loadingHolder = null;
    }

    @Override
    public void onItemClicked(View v, int position) {
        // Rapid repeat clicks are ignored before any navigation or event is sent.
        if(CallerThrottle.isThrottledDefault()) return;
        // Navigation happens for any item type; only ArticleItemBean items also send analytics.
        ContentNavigator.openFromFragment(this, adapter.getItem(position));
        if (adapter.getItem(position) instanceof ArticleItemBean) {
            ArticleItemBean newslists = (ArticleItemBean) adapter.getItem(position);
            String mlfId = String.valueOf(newslists.getMlf_id());
            // The page id is the guid when doc_type is 10 and the mlf id otherwise.
            String guId = newslists.getDoc_type() == 10?String.valueOf(newslists.guid):mlfId;
            // Detail text, page type and page name follow listType; the object id uses the mlf id
            // while the resource id and news id use the bean id.
            Analytics.newBuilder(v.getContext(), "200007", "200007", "AppContentClick",false)
                    .setEventDetail(TYPE_VIDEO == listType?"视频列表点击进入新闻详情页":"直播列表点击进入新闻详情页")
                    .setObjectId(String.valueOf(newslists.getMlf_id()))
                    .setObjectName(newslists.getDoc_title())
                    .setObjectType(ObjectType.NewsType)
                    .setClassifyId(newslists.getChannel_id())
                    .setClassifyName(newslists.getChannel_name())
                    .setPageType(TYPE_VIDEO == listType?"视频页面":"直播页面")
                    .pageName(TYPE_VIDEO == listType?"视频页面":"直播页面")
                    .setPageId(guId)
                    .setResourceId(String.valueOf(newslists.getId()))
                    .setResourceName(newslists.getDoc_title())
                    .setCategoryId(newslists.getChannel_id())
                    .setCategoryName(newslists.getChannel_name())
                    .setSubject("直播新闻列表")
                    .setLinkUrl(newslists.getUrl())
                    .setExtraParams(Analytics.newParams()
                            .put("relatedColumn", newslists.getColumn_id())
                            .put("subject", "")
                            .toString())
                    .putNewsId(newslists.getId())
                    .build()
                    .send();
        }


    }

    @Override
    public void onRefresh() {
        loadData(false);
    }
}
