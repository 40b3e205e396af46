/*
 * Shows search results for a keyword as an author list. newInstance puts the channel name,
 * keyword, sort and a from flag into the arguments. onViewCreated binds the views, shows the title
 * only when from is 0, maps the channel name to channelType, installs an empty list and starts
 * loadSearchResults. Each search cancels the fragment's earlier requests and shows a load view.
 * The result then shows either the no-result text or the list with a title built from the keyword.
 * Item clicks are throttled, open content and send an analytics event.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.ArticleSearch;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataSearchList;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.SearchListAdapter;

import cn.torvavel.news.analytics.Analytics;

/**
 * 功能描述: 搜索结果的作者列表
 */

public class SearchFragment_author extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener {
    /**
     * Argument keys written by both newInstance overloads and read back in onViewCreated,
     * showSearchResults and initList.
     */
    public static final String KEY_CHANNEL_NAME = "channel_name";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_SORT = "sort";
    public static final String KEY_FROM = "from";

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.tv_no_result)
    TextView tvNoResult;

    /**
     * Stays 1 when the channel name matches none of the five names checked in onViewCreated.
     */
    private int channelType = 1;

    private SearchListAdapter searchAdapter;

    private Bundle arguments;

    /**
     * Load view of the request in flight; it is set when the request starts and cleared when a
     * result arrives.
     */
    private LoadViewHolder loadViewHolder;

    /**
     * Returned by ButterKnife.bind and released once in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Builds the same arguments as the String overload, taking the name from the channel, which
     * must not be null.
     */
    public static Fragment newInstance(ChannelBean channel, String keyword, int sort, int from) {
        SearchFragment_author fragment_news = new SearchFragment_author();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_NAME, channel.getName());
        bundle.putString(KEY_KEYWORD, keyword);
        bundle.putInt(KEY_SORT, sort);
        bundle.putInt(KEY_FROM, from);
        fragment_news.setArguments(bundle);
        return fragment_news;
    }

    public static Fragment newInstance(String channelName, String keyword, int sort, int from) {
        SearchFragment_author fragment_news = new SearchFragment_author();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_NAME, channelName);
        bundle.putString(KEY_KEYWORD, keyword);
        bundle.putInt(KEY_SORT, sort);
        bundle.putInt(KEY_FROM, from);
        fragment_news.setArguments(bundle);
        return fragment_news;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_search_author, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        arguments = getArguments();
        // Arguments must come from newInstance, because getArguments is used without a null check.
        // from 0 shows the title and any other value hides it.
        if (arguments.getInt(KEY_FROM) == 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // Only these exact names are mapped: for example, a channel named "视频" gives channelType
        // 2, and any other name keeps the current value.
        if ("新闻".equals(arguments.getString(KEY_CHANNEL_NAME))) {
            channelType = 1;
        } else  if ("视频".equals(arguments.getString(KEY_CHANNEL_NAME))) {
            channelType = 2;
        } else  if ("直播".equals(arguments.getString(KEY_CHANNEL_NAME))) {
            channelType = 3;
        } else  if ("图片".equals(arguments.getString(KEY_CHANNEL_NAME))) {
            channelType = 4;
        } else  if ("作者".equals(arguments.getString(KEY_CHANNEL_NAME))) {
            channelType = 5;
        }
        // An empty adapter is installed before any results arrive, so showSearchResults later
        // takes its update branch.
        initList(new DataSearchList());
        // channelType is passed as the channelId parameter of the search.
        loadSearchResults(arguments.getString(KEY_KEYWORD), arguments.getInt(KEY_SORT), channelType);
    }

    public void loadSearchResults(String keyword, int sort, int channelId) {// 请求搜索结果
        // Cancels requests tracked for this fragment, which the setTag(this) below also uses,
        // before the new search starts.
        RequestTracker.getInstance().cancel(this);
        if (searchAdapter != null) {
            searchAdapter.register();
        }
        new ArticleSearch(new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DataSearchList) result);
            }

            public void handleResult(DataSearchList data) {
                loadViewHolder = null;
                // A null response, a null article list or an empty article list all lead to the
                // no-result view.
                if (data == null || data.getArticle_list() == null || data.getArticle_list().isEmpty()) {
                    showNoResult();
                } else {
                    showSearchResults(data);
                    // The title uses the keyword from the arguments, not the keyword parameter of
                    // this call.
                    title.setText("找到作者是\" " + getArguments().getString(KEY_KEYWORD) + "\"的以下文章");
                }
            }
        }).setTag(this).bindLoadViewHolder(loadViewHolder = replaceLoad(mRecycler)).exe(keyword, sort, 0, channelId);
    }

    private void showNoResult() {// 展示空布局
        mRecycler.setVisibility(View.GONE);
        tvNoResult.setVisibility(View.VISIBLE);
    }

    private void showSearchResults(DataSearchList data) {// 展示搜索结果
        mRecycler.setVisibility(View.VISIBLE);
        tvNoResult.setVisibility(View.GONE);
        // searchAdapter is normally already set by onViewCreated; initList runs here only if it is
        // not.
        if (searchAdapter == null) {
            initList(data);
        } else {
            // The sort from the arguments goes to update, and setChannelId receives the keyword
            // argument, as initList also does.
            searchAdapter.update(data, getArguments().getInt(KEY_SORT));
            searchAdapter.setChannelId(getArguments().getString(KEY_KEYWORD));
            searchAdapter.notifyDataSetChanged();
        }
        // Jumps to the first result so a new search does not open at an old scroll position.
        mRecycler.scrollToPosition(0);
    }

    private void initList(DataSearchList data) {// 初始化搜索结果列表
        // Each call adds another ListSpaceDivider to the RecyclerView.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434,true));
        searchAdapter = new SearchListAdapter(data, mRecycler, getArguments().getInt(KEY_SORT));
        searchAdapter.setChannelId(getArguments().getString(KEY_KEYWORD));
        searchAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(searchAdapter);
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Taps within the throttle window are ignored, with no navigation and no event.
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromFragment(this, searchAdapter.getItem(position));
            // Only ArticleItemBean items send the analytics event; other item types only navigate.
            if (searchAdapter.getItem(position) instanceof ArticleItemBean) {
                ArticleItemBean articleItemBeanJumpBean = (ArticleItemBean) searchAdapter.getItem(position);
                String guid = String.valueOf(articleItemBeanJumpBean.getMlf_id());
                // doc_type 10 reports guid as the news id instead of mlf_id, so mlf_id 5 with guid
                // 9 reports "9".
                if (articleItemBeanJumpBean.getDoc_type() == 10) {
                    guid = String.valueOf(articleItemBeanJumpBean.guid);
                }
                // Same event shape as the recommendation list click, but with the search page and
                // list names.
                Analytics.newBuilder(getContext(),
                        "100014",
                        "100009",
                        "AppContentClick", false)
                        .setEventName("搜索结果列表点击")
                        .setObjectId(String.valueOf(articleItemBeanJumpBean.getMlf_id()))
                        .setObjectName(articleItemBeanJumpBean.getDoc_title())
                        .setObjectType(ObjectType.NewsType)
                        .setChannelId(articleItemBeanJumpBean.getChannel_id())
                        .setChannelName(articleItemBeanJumpBean.getChannel_name())
                        .pageName("搜索页").pageName("搜索页").putNewsId(guid)
                        .setArticleId(String.valueOf(articleItemBeanJumpBean.getId())).putNewsTitle(articleItemBeanJumpBean.getDoc_title())
                        .setChannelId(articleItemBeanJumpBean.getChannel_id()).setChannelName(articleItemBeanJumpBean.getChannel_name()).listName("搜索结果列表")
                        .url(articleItemBeanJumpBean.getUrl())
                        .setExtraInfo(Analytics.newParams()
                                .put("relatedColumn", articleItemBeanJumpBean.getColumn_id())
                                .put("subject", "")
                                .toString()
                        )
                        .setArticleId(articleItemBeanJumpBean.getId())
                        .build()
                        .send();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbind keeps a later call from unbinding twice, which the
        // binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
