/*
 * Shows the news articles linked to one recommendation slot and opens the one the user taps. The
 * slot id and title are read from the id and title query parameters of the intent's data URI, the
 * same ones LocalRecommendAllActivity appends to its link. The title labels the top bar and is
 * sent as the search term in analytics. The id is sent to ChannelRecommendArticleList, and on
 * success the bean's article_list fills a NewsBaseAdapter that has an empty-page view.
 */
package com.selrovel.daily.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.calbedor.tasdk.entity.ObjectType;
import cn.torvavel.news.analytics.Analytics;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.ChannelRecommendArticleList;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.LocalRecommendBean;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;

import java.util.List;

public class LocalRecommendListActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R2.id.recycler)
    FitWindowsRecyclerView mRecycler;
    private DefaultTopBarHolder toolbar;
    private NewsBaseAdapter adapter;
    private String title;

    @Override
    public boolean isShowTopBar() {
        return true;
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        // The holder is kept so applyTitle can set the real title later. applyTitle dereferences
        // it, so the top bar must already exist when onCreate reaches that call.
        toolbar = new DefaultTopBarHolder(container, this, "");
        return toolbar.getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_local_recommend_list);
        ButterKnife.bind(this);
        // Both values come from the data URI, so launching without one throws. A missing title is
        // replaced in applyTitle, while a missing id is passed on as null.
        title = getIntent().getData().getQueryParameter("title");
        String id = getIntent().getData().getQueryParameter("id");
        applyTitle(title);
        loadData(id);
    }

    private void applyTitle(String title) {
        // Only a null title falls back to the fixed string; an empty title is shown as it is.
        toolbar.setTitle(title == null ? "标题" : title);
        // The divider is added here once, not in showList, so the decoration is never duplicated.
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
    }

    private void loadData(String local_article_id) {
        new ChannelRecommendArticleList(new EmptyCallback() {

            @Override
            public void onSuccess(Object o) {
                // The bare name resolves to the anonymous class's showBean; the cast assumes the
                // API returns a LocalRecommendBean.
                showBean((LocalRecommendBean) o);
            }

            public void showBean(LocalRecommendBean localRecommendBean) {
                // Only article_list from the bean is shown; its other fields are not used here.
                LocalRecommendListActivity.this.showList(localRecommendBean.article_list);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(mRecycler)).exe(local_article_id);
    }


    @Override
    public void onItemClicked(View view, int position) {
        // A tap that arrives within the throttle window of the previous one is dropped, so a quick
        // double tap opens one article.
        if (CallerThrottle.isThrottledDefault()) return;
        // Clicks can come only from an adapter that showList has created, so adapter is non-null
        // here; each item is expected to be an ArticleItemBean.
        ArticleItemBean articleItemBean = (ArticleItemBean) adapter.getItem(position);
        ContentNavigator.openFromContext(view.getContext(), articleItemBean);
        // The event carries both the mlf_id and the bean's own id, together with the article's
        // channel and the page title as the search term.
        Analytics.newBuilder(view.getContext(), "200007", "200007", "AppContentClick", false)
                .setEventName("推荐位标签关联新闻列表点击")
                .setObjectId(String.valueOf(articleItemBean.getMlf_id()))
                .setObjectName(articleItemBean.getDoc_title())
                .setObjectType(ObjectType.NewsType)
                .setClassifyId(articleItemBean.getChannel_id())
                .setClassifyName(articleItemBean.getChannel_name())
                .setPageType("关联新闻的标签详情页")
                .setSearch(title)
                .putPageType("关联新闻的标签详情页")
                .putNewsId(String.valueOf(articleItemBean.getMlf_id()))
                .putSelfNewsId(String.valueOf(articleItemBean.getId()))
                .putNewsTitle(articleItemBean.getDoc_title())
                .putSelfChannelId(articleItemBean.getChannel_id())
                .putChannelName(articleItemBean.getChannel_name())
                .putObjectType("关联新闻列表")
                .putPubUrl(articleItemBean.getUrl())
                .setOtherInfo(Analytics.newParams().put("relatedColumn", articleItemBean.getColumn_id()).put("subject","").toString())
                .setSelfObjectId(articleItemBean.getId())
                .build().send();
    }

    private void showList(List<ArticleItemBean> articleItemBeanList) {
        // Only the first successful result builds the adapter; a later call leaves the list
        // unchanged.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new NewsBaseAdapter(articleItemBeanList);
            adapter.setOnItemClickListener(this);
            mRecycler.setAdapter(adapter);
            // The empty view is set after the adapter is attached, so an empty article_list shows
            // the placeholder message instead of a blank list.
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
        }
    }
}
