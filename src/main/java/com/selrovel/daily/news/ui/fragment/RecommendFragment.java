/*
 * Shows the recommendation tab, which is either a grid of preference words or a list of
 * recommended articles, both on one RecyclerView. On the first view creation it asks
 * ProposalIsSetted whether preferences exist. If they do not, loadProposals and showProposals
 * build the word grid. Picking words calls onWordsSelected, which saves them and then loads the
 * article list. If preferences already exist, the article list loads directly. showArticleList
 * builds the list once and then only swaps its data; the refresh header it adds calls onRefresh,
 * and item clicks open content and send an analytics event.
 */
package com.selrovel.daily.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.GridSpaceDivider;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.api.ProposalIsSetted;
import com.selrovel.daily.news.api.ProposalList;
import com.selrovel.daily.news.api.ProposalRecommendArticles;
import com.selrovel.daily.news.api.ProposalSave;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.bean.DataProposalIsSet;
import com.selrovel.daily.news.bean.DataProposalList;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.NewsSimpleAdapter;
import com.selrovel.daily.news.ui.adapter.RecommendWordAdapter;

import cn.torvavel.news.analytics.Analytics;

public class RecommendFragment extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener, RecommendWordAdapter.OnWordsSelectedListener {

    /**
     * Null until the first article list is shown; showArticleList uses this to choose between
     * building the list and updating it.
     */
    private NewsSimpleAdapter articleAdapter;
    /**
     * Set only while the word grid is on screen; the grid's span lookup reads it for every
     * position.
     */
    private RecommendWordAdapter wordAdapter;

    /**
     * Kept from the first onViewCreated so that later onCreateView calls return the same view tree
     * with its adapter, instead of inflating and loading again.
     */
    private View rootView;
    /**
     * Column count of the word grid: fixed items span all 4 columns and each word takes 1.
     */
    private int spanCount = 4;
    /**
     * Kept so that showArticleList can remove the grid spacing when the list replaces the grid.
     */
    private GridSpaceDivider spaceDivider;
    /**
     * Refresh header created with the article list; onRefresh stops its spinner when the request
     * ends.
     */
    private ItemHolder refreshHolder;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myRootView;
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned; otherwise adding it to the new container would throw.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            myRootView = rootView;
        } else{
            myRootView = inflater.inflate(R.layout.module_news_fragment_recommend, container, false);
        }
        return myRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preference check runs only for a fresh view; a reused rootView already shows a grid
        // or list.
        if (rootView == null) {
            rootView = view;
            recyclerView = view.findViewById(R.id.recycler);
            new ProposalIsSetted(new EmptyCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleResult((DataProposalIsSet) result);
                }

                public void handleResult(DataProposalIsSet data) {
                    // A null response is treated the same as "not set", so the user gets the word
                    // picker.
                    if (data == null || !data.is_setted()) {// 是否已选择过偏好
                        loadProposals();
                    } else {// 已经选择过偏好则直接加载偏好文章
                        loadArticleList();
                    }
                }
            }).bindLoadViewHolder(replaceLoad(recyclerView)).setTag(this).exe();
        }
    }

    /**
     * Runs after the preference check or after words are saved; the result always goes through
     * showArticleList.
     */
    private void loadArticleList() {// 加载偏好文章列表
        new ProposalRecommendArticles(new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DataArticleList) result);
            }

            public void handleResult(DataArticleList data) {
                showArticleList(data);
            }

        }).setTag(this).bindLoadViewHolder(replaceLoad(recyclerView)).exe();
    }

    private void showArticleList(DataArticleList data) {// 展示偏好文章列表
        // An existing adapter gets register() before its data is replaced below.
        if (articleAdapter != null) {
            articleAdapter.register();
        }
        // The first article list turns the grid into a list: it sets a linear layout manager and
        // the list divider, then removes the grid's spacing divider so the two decorations do not
        // stack.
        if (articleAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            articleAdapter = new NewsSimpleAdapter(data, recyclerView);

            if (spaceDivider != null) {
                recyclerView.removeItemDecoration(spaceDivider);
                spaceDivider = null;
            }
            if (wordAdapter != null) {
                wordAdapter = null;
            }
            recyclerView.setAdapter(articleAdapter);
            // Passing this as the listener makes a pull on this header call onRefresh.
            refreshHolder = new ItemHolder(recyclerView, this);
            articleAdapter.addFixedHeader(refreshHolder.getView2());
            // Shown by the adapter when the article list has no items.
            EmptyPageHolder emptyPageHolder = new EmptyPageHolder(recyclerView, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据"));
            articleAdapter.setEmptyView(emptyPageHolder.view);
            articleAdapter.setOnItemClickListener(this);
        } else {
            // Later calls, such as those from onRefresh, keep the headers and only redraw the
            // whole list with the new data.
            articleAdapter.setData(data);
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the preference words for a user who has not chosen any; the result goes to
     * showProposals.
     */
    private void loadProposals() {// 加载标签列表
        new ProposalList(new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DataProposalList) result);
            }

            public void handleResult(DataProposalList data) {
                showProposals(data);
            }

        }).bindLoadViewHolder(replaceLoad(recyclerView)).exe();
    }

    private void showProposals(DataProposalList data) {// 展示标签
        // With null data no grid is built, and the RecyclerView keeps whatever it showed.
        if (data != null) {
            wordAdapter = new RecommendWordAdapter(data.getProposal_word_list(), this);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A fixed item returns spanCount and so fills a row of 4; each word returns 1,
                    // giving four words per row.
                    return wordAdapter.isFixedItem(position) ? spanCount : 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // Stored in a field so the list view can remove exactly this decoration later.
            spaceDivider = new GridSpaceDivider(14);
            recyclerView.addItemDecoration(spaceDivider);
            recyclerView.setAdapter(wordAdapter);
        }
    }

    @Override
    public void onWordsSelected(String words) {
        // The selected words string goes to ProposalSave unchanged; on success the article list
        // loads and replaces the grid.
        new ProposalSave(new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((Void) result);
            }

            public void handleResult(Void data) {
                loadArticleList();
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(recyclerView)).exe(words);
    }

    @Override
    public void onRefresh() {
        // Refresh binds no load view, so the current list stays visible while the request runs.
        new ProposalRecommendArticles(new ErrorToastLifecycleCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DataArticleList) result);
            }

            public void handleResult(DataArticleList data) {
                showArticleList(data);
            }

            @Override
            public void onAfter() {
                // refreshHolder is never null here, because the refresh header, and so this
                // callback, exists only after showArticleList has run.
                refreshHolder.setRefreshing(false);
            }

        }).setTag(this).setShortestTime(1000).exe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Gives the adapter the same register() call that showArticleList makes before reuse.
        if (articleAdapter != null) {
            articleAdapter.register();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Repeated taps within the throttle window are ignored entirely: no navigation and no
        // event.
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromFragment(this, articleAdapter.getItem(position));
            // Every item opens content, but only ArticleItemBean items send the analytics event.
            if (articleAdapter.getItem(position) instanceof ArticleItemBean) {
                ArticleItemBean articleItemBeanJumpBean = (ArticleItemBean) articleAdapter.getItem(position);
                String guid = String.valueOf(articleItemBeanJumpBean.getMlf_id());
                // The news id is normally mlf_id; for doc_type 10 the guid field is used instead,
                // so an item with mlf_id 5 and guid 9 reports "9".
                if (articleItemBeanJumpBean.getDoc_type() == 10) {
                    guid = String.valueOf(articleItemBeanJumpBean.guid);
                }
                // The event mixes article fields (title, channel, url, column) with fixed page and
                // list names; channel id and name are set twice with the same values.
                Analytics.newBuilder(view.getContext(),
                        "200007",
                        "200007",
                        "AppContentClick", false)
                        .setEventName("新闻列表点击（除专题外的其他稿件类型）")
                        .setObjectId(String.valueOf(articleItemBeanJumpBean.getMlf_id()))
                        .setObjectName(articleItemBeanJumpBean.getDoc_title())
                        .setObjectType(ObjectType.NewsType)
                        .setChannelId(articleItemBeanJumpBean.getChannel_id())
                        .setChannelName(articleItemBeanJumpBean.getChannel_name())
                        .pageName("首页").pageName("首页").putNewsId(guid)
                        .setArticleId(String.valueOf(articleItemBeanJumpBean.getId())).putNewsTitle(articleItemBeanJumpBean.getDoc_title())
                        .setChannelId(articleItemBeanJumpBean.getChannel_id()).setChannelName(articleItemBeanJumpBean.getChannel_name()).listName("普通新闻列表")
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

}
