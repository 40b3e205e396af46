/*
 * Shows a subscribable column as a header (name, subscriber count, subscribe button) above a
 * horizontal list of its articles. setupView fills the views from data and builds a fresh
 * ArticleColumnAdapter on each bind, whose item clicks come back to onItemClicked. An
 * ExposureTracker on the list supplies a footer and calls openColumnDetail when its slide-enter
 * event fires. Subscribe clicks send a ColumnSubscribe request tagged with this holder, and
 * detaching the item view cancels requests carrying that tag through RequestTracker. Analytics
 * read channel id, name and page type from a String[] tag on the parent view.
 */
package com.selrovel.daily.news.ui.holder;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.ErrorToastCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.api.ColumnSubscribe;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.ArticleColumnAdapter;
import com.selrovel.daily.news.ui.fragment.NewsFragment;
import com.selrovel.daily.news.common.format.TextFormatter;

import cn.torvavel.news.analytics.Analytics;

public class NewsColumnHolder extends BaseViewHolder2<ColumnWidget> implements View.OnAttachStateChangeListener, OnItemClickListener, ExposureTracker.OnSlideEnterListener {
    @BindView(R.id.tv_column)
    TextView mTvColumn;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ArticleColumnAdapter articleAdapter;
    private ExposureTracker exposureTracker;


    public NewsColumnHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_column);
        ButterKnife.bind(this, itemView);
        // Registered so that onViewDetachedFromWindow can cancel this holder's pending requests.
        itemView.addOnAttachStateChangeListener(this);
        //列表初始化
        mRecycler.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The tracker gets the list and this holder as its OnSlideEnterListener. Its footer view
        // is attached to each new adapter in setupView.
        mRecycler.addItemDecoration(new ListSpaceDivider(5.0, 0, false, false));
        exposureTracker = new ExposureTracker(mRecycler, this);
    }

    @Override
    public void setupView() {
        if (data == null) return;
        // abbreviateTo cuts the column name to at most 8 characters.
        mTvColumn.setText(TextFormatter.abbreviateTo(data.getColumn_name(), 8));

        // The "已订阅" suffix is added only when formatCount returns text, so an empty count shows
        // nothing rather than the bare suffix.
        String other = TextFormatter.formatCount(data.getSubscribe_count());
        if (!TextUtils.isEmpty(other)) {
            other = other + "已订阅";
        }
        mTvOther.setText(other);
        updateSubscribeState();

        // A new adapter on each bind replaces the one from any earlier bind of this recycled
        // holder, and the tracker's footer is added to it each time.
        articleAdapter = new ArticleColumnAdapter(data.getArticle_list());
        mRecycler.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.addFooter(exposureTracker.getFooterView());
    }

    private void updateSubscribeState() {
        mTvSubscribe.setSelected(data.isSubscribed());
        mTvSubscribe.setText(data.isSubscribed() ? "已订阅" : "订阅");
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Cancels requests tagged with this holder, which includes the ColumnSubscribe call made
        // in onViewClicked.
        RequestTracker.get().cancel(this);
    }

    @Override
    public void onItemClicked(View v, int position) {
        if (articleAdapter == null) {
            return;
        }
        // Taps caught by the default throttle are dropped before any navigation or analytics.
        if (CallerThrottle.isThrottledDefault()) return;

        ContentNavigator.openFromContext(v.getContext(), articleAdapter.getItem(position));

        //特殊统计
        final Fragment fragment = BaseFragment.getFragment(v);
        // Analytics are sent only when the holder sits in a NewsFragment, whose isHomePage picks
        // the page type label.
        if (fragment instanceof NewsFragment) {
            NewsFragment targetFrag = (NewsFragment) fragment;
            ArticleItemBean bean = articleAdapter.getItem(position);
            final String eventCode = "200003";
            String newId = String.valueOf(bean.getMlf_id());
            // For doc_type 10 the reported news id is the guid instead of mlf_id, while the object
            // id still uses mlf_id.
            if (bean.getDoc_type() == 10) {
                newId = String.valueOf(bean.guid);
            }
            Analytics.newBuilder(v.getContext(), eventCode, eventCode, "AppContentClick", false)
                    .setEventName("推荐widget点击进入到单个新闻详情页")
                    .setObjectId(String.valueOf(bean.getMlf_id()))
                    .setObjectName(bean.getDoc_title())
                    .setObjectType(ObjectType.NewsType)
                    .setClassifyId(bean.getChannel_id())
                    .setClassifyName(bean.getChannel_name())
                    .setPageType(targetFrag.isHomePage() ? "首页" : "本地页面")
                    .putPageType(targetFrag.isHomePage() ? "首页" : "本地页面")
                    .putNewsId(newId)
                    .putSelfNewsId(String.valueOf(bean.getId()))
                    .putNewsTitle(bean.getDoc_title())
                    .putSelfChannelId(bean.getChannel_id())
                    .putChannelName(bean.getChannel_name())
                    .putObjectType("widget")
                    .putPubUrl(bean.getUrl())
                    .setOtherInfo(Analytics.newParams().put("relatedColumn", bean.getColumn_id()).put("subject", "").toString())
                    .setSelfObjectId(bean.getId())
                    .build().send();
        }
    }

    @OnClick(R.id.tv_subscribe)
    public void onViewClicked() {
        if (itemView.getParent() instanceof View) {
            View container = (View) itemView.getParent();
            // The parent's tag supplies channel id, name and page type at indices 0, 1 and 2.
            // Without such a tag the analytics event is skipped, but the subscribe request below
            // still goes out.
            if (container.getTag(R.id.tag_data) instanceof String[]) {
                final String[] channelParams = (String[]) container.getTag(R.id.tag_data);

                // The event code and names come from the state before the toggle, so a click while
                // subscribed reports an unsubscribe.
                final String eventCode = data.isSubscribed() ? "A0114" : "A0014";
                Analytics.newBuilder(itemView.getContext(), eventCode, eventCode, "subColumn", false)
                        .setEventName(data.isSubscribed() ? "推荐widget点击取消订阅" : "推荐widget点击订阅")
                        .setObjectType(ObjectType.ColumnType)
                        .setObjectId(data.getColumn_id())
                        .setObjectName(data.getColumn_name())
                        .setClassifyId(channelParams[0])
                        .setClassifyName(channelParams[1])
                        .setPageType(channelParams[2])
                        .putPageType("首页")
                        .putOperationType(data.isSubscribed() ? "取消订阅" : "订阅")
                        .putColumnId(String.valueOf(data.getColumn_id()))
                        .putColumnName(data.getColumn_name())
                        .build().send();
            }
        }

        // The request asks for the opposite of the current state. The local flag and button flip
        // only in onSuccess, so until then, or if the request fails, the button keeps its old
        // state.
        new ColumnSubscribe(new ErrorToastCallback<Void>() {
            @Override
            public void onSuccess(Void obj) {
                data.setSubscribed(!data.isSubscribed());
                updateSubscribeState();
            }
        }).setTag(this).exe(data.getColumn_id(), !data.isSubscribed());
    }

    @Override
    public void openColumnDetail() {
        // Opens the column's subscription detail page by column id. The slide-enter analytics
        // event follows only when the parent carries the String[] tag.
        Router.with(itemView.getContext()).to(Uri.parse("http://www.news.example/subscription/detail").buildUpon().appendQueryParameter("id", String.valueOf(data.getColumn_id())).build().toString());
        if (itemView.getParent() instanceof View) {
            View container = (View) itemView.getParent();
            if (container.getTag(R.id.tag_data) instanceof String[]) {
                final String[] channelParams = (String[]) container.getTag(R.id.tag_data);
                String eventCode = "200004";
                Analytics.newBuilder(itemView.getContext(), eventCode, eventCode, "", false)
                        .setEventName("推荐widget滑动进入")
                        .setObjectType(ObjectType.ColumnType)
                        .setClassifyId(channelParams[0])
                        .setClassifyName(channelParams[1])
                        .setPageType(channelParams[2])
                        .build().send();
            }
        }

    }
}
