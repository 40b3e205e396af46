/*
 * Shows the user's push-message history in a RecyclerView and reports clicks on news items to
 * analytics. onCreate binds the views, sets up the list and a header holder, then fetches the
 * first page through PushMessageListApi. Each response goes to showData, which builds a
 * MessageCenterAdapter on the first response and refreshes it on later ones. It also records the
 * first message's creation time in AppConfig. Pulling to refresh re-runs the fetch without the
 * full-page loading view. onDestroy cancels requests tagged with the adapter.
 */
package cn.torvavel.news.user.messageCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.api.bean.DataMessageCenterList;
import cn.torvavel.news.user.api.bean.PushMessageBean;
import cn.torvavel.news.user.api.request.PushMessageListApi;
import cn.torvavel.news.user.messageCenter.adapter.MessageCenterAdapter;
import cn.torvavel.news.user.util.UserBase;

import com.calbedor.tasdk.entity.ObjectType;
import com.zbjt.litangjia.R;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.FocusBean;

/**
 * Serves as the click listener for the adapter's rows and as the listener for the header holder,
 * whose refresh callback lands in onRefresh.
 */
public class MessageCenterActivity extends BaseActivity implements OnItemClickListener, ItemHolder.OnItemClickListener {

    @BindView(cn.torvavel.news.user.R.id.lv_notice)
    RecyclerView mRecycler;

    private MessageCenterAdapter adapter;
    /**
     * Header holder: it is placed above the list in showData, and its refreshing indicator is
     * switched off after each request.
     */
    private ItemHolder loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.torvavel.news.user.R.layout.module_user_message_activity);
        // Binding must come before initView, which reads mRecycler.
        ButterKnife.bind(this);
        initView();
        // The first load passes true, so a loading view replaces the list while the request runs.
        loadData(true);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, "消息中心").getView();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, cn.torvavel.news.user.R.attr.dc_dddddd, true));
        loadMoreHelper = new ItemHolder(mRecycler);
        loadMoreHelper.setOnItemClickListener(this);
    }

    /**
     * With showLoading true, the request gets shortest time 0 and a loading view. With false, it
     * gets 1000 and no loading view, leaving the header's refresh indicator as the only feedback.
     */
    private void loadData(boolean showLoading) {
        new PushMessageListApi(new EmptyLifecycleCallback<DataMessageCenterList>() {
            @Override
            public void onSuccess(DataMessageCenterList data) {
                showData(data);
            }

            @Override
            public void onAfter() {
                // The null check guards an onAfter that arrives before initView has created the
                // holder.
                if (loadMoreHelper != null) {
                    loadMoreHelper.setRefreshing(false);

                }

            }
        }).setShortestTime(showLoading ? 0 : 1000)
                .bindLoadViewHolder(showLoading ? replaceLoad(mRecycler) : null)
                .setTag(this).exe();
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null until a response has reached showData, so there may be nothing to
        // cancel.
        if (adapter!=null){
            adapter.register();
        }
    }
    private void showData(DataMessageCenterList data) {
        if (adapter == null) {
            // The first response builds the adapter and fills it from this data. The header, the
            // "暂无消息" empty view and the click listener are attached before setAdapter.
            adapter = new MessageCenterAdapter(data, mRecycler);
            adapter.addFixedHeader(loadMoreHelper.getView2());
            View emptyView = new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无消息")).view;
            adapter.setEmptyView(emptyView);

            adapter.setOnItemClickListener(this);
            mRecycler.setAdapter(adapter);
        } else {
            // Later responses, from refreshes, replace the whole item list rather than appending
            // to it.
            adapter.refreshData(data);
            adapter.notifyDataSetChanged();
        }
        // Only a non-empty list updates the stored last-message time, and it takes the created_at
        // of the first message in the response.
        if(data!=null){
            if(data.getPush_message_list()!=null&&!data.getPush_message_list().isEmpty()){
                PushMessageBean bean = data.getPush_message_list().get(0);
                if(bean!=null){
                    AppConfig.get().setLastMessageTime(bean.getCreated_at());
                }
            }
        }


    }

    @Override
    public void onItemClicked(View view, int position) {
        // Rapid repeated taps are dropped here, so neither navigation nor analytics runs twice.
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        UserBase.openFromContext(this, adapter.getItem(position));
        // Analytics is sent only for ArticleItemBean and FocusBean rows; date and push-message
        // rows only navigate.
        Object bean = adapter.getItem(position);
        if (bean instanceof ArticleItemBean) {

            ArticleItemBean articleItemBean = (ArticleItemBean)bean;
                    // For doc_type 10 the guid serves as the object and news id; every other
                    // doc_type uses mlf_id.
                    Analytics.newBuilder(this, "200007", "200007", "AppContentClick", false)
                    .setObjectId(articleItemBean.getDoc_type() == 10 ? String.valueOf(articleItemBean.guid) : String.valueOf(articleItemBean.getMlf_id())) //稿件ID
                    .setObjectName(articleItemBean.getList_title()) //稿件名称
                    .setObjectType(ObjectType.NewsType) //稿件类型
                    .setEventName("消息中心”→点击推送新闻列表")  //事件名称
                    .setPageType("消息中心页")  //页面类型

                    .putNewsId(articleItemBean.getDoc_type() == 10 ? String.valueOf(articleItemBean.guid) : String.valueOf(articleItemBean.getMlf_id()))
                    .putSelfNewsId(String.valueOf(articleItemBean.getId()))//新闻ID
                    .putNewsTitle(articleItemBean.getList_title())//新闻名称
                    .putPageType("消息中心页")//	页面类型
                    .putObjectType("推送新闻列表")//	前台对象类型
                    .putPubUrl(articleItemBean.getUrl())
                    .build()
                    .send();
        } else if (bean instanceof FocusBean) {
            // FocusBean rows report mlf_id as the news id and channel_article_id as the self news
            // id.
            FocusBean articleItemBean = (FocusBean)bean;
                    Analytics.newBuilder(this, "200007", "200007", "AppContentClick", false)
                    .setObjectId(articleItemBean.getMlf_id()) //稿件ID
                    .setObjectName(articleItemBean.getTitle()) //稿件名称
                    .setObjectType(ObjectType.NewsType) //稿件类型
                    .setEventName("“消息中心”→点击推送新闻列表")  //事件名称
                    .setPageType("消息中心页")  //页面类型

                    .putNewsId(String.valueOf(articleItemBean.getMlf_id()))
                    .putSelfNewsId(String.valueOf(articleItemBean.getChannel_article_id()))//新闻ID
                    .putNewsTitle(articleItemBean.getTitle())//新闻名称
                    .putPageType("消息中心页")//	页面类型
                    .putObjectType("推送新闻列表")//	前台对象类型
                    .putPubUrl(articleItemBean.getUrl())
                    .build()
                    .send();
        }

    }

    @Override
    public void onRefresh() {
        // Refresh reloads page one without the loading view; showData then resets the adapter's
        // items through refreshData.
        loadData(false);

    }
}
