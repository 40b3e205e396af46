/*
 * Shows the notice board: onCreate sets the layout, binds the recycler and starts one FocusListApi
 * request. A successful response builds the list; clicks open the item and send a content-click
 * analytics event with its fields, and onDestroy unregisters the adapter if it was ever created.
 */
package com.selrovel.daily.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.find.adapter.NoticeBoardAdapter;
import com.selrovel.daily.find.api.FocusListApi;
import com.selrovel.daily.find.bean.DataFocusList;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.bean.FocusBean;
import com.selrovel.daily.news.utils.ContentNavigator;

import cn.torvavel.news.analytics.Analytics;

/**
 * 公告栏列表
 */
public class NoticeBoardActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    private NoticeBoardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_notice_board);
        // Binding must precede loadNotices, which passes mRecycler as the loading view.
        ButterKnife.bind(this);
        loadNotices();
    }

    private void loadNotices() {
        // Only success is handled; errors and cancellation fall to EmptyCallback's own methods.
        new FocusListApi(new EmptyCallback<DataFocusList>() {
            @Override
            public void onSuccess(DataFocusList o) {
                bindNotices(o);
            }
        })
                .setTag(this)
                .bindLoadViewHolder(replaceLoad(mRecycler))
                .exe();
    }

    /**
     * Called once per successful load; each call sets a new layout manager, divider and adapter.
     */
    private void bindNotices(DataFocusList notices) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new ListSpaceDivider(14, 0,false));
        adapter =new NoticeBoardAdapter(mRecycler, notices);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter stays null if the load never succeeded.
        if (adapter != null) {
            adapter.unregister();
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup viewGroup) {
        return TopBarFactory.createDefault(viewGroup, this, "公告栏").getView();
    }

    @Override
    public void onItemClicked(View v, int pos) {
        // Throttled clicks are dropped; otherwise the item at pos is opened and its ids, title and
        // url are sent as a notice-list click.
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromContext(v.getContext(), adapter.getItem(pos));

            FocusBean data = adapter.getItem(pos);
            Analytics.newBuilder(v.getContext(), "600014", "600014", "AppContentClick", false)
                    .setEventName("点击公告栏列表")
                    .setMlfId(String.valueOf(data.getMlf_id()))
                    .setId(String.valueOf(data.getId()))
                    .setTitle(data.getTitle())
                    .pageName("公告栏")
                    .setType("公告")
                    .listName("公告列表")
                    .url(data.getUrl())
                    .setSectionName("公告栏")
                    .build()
                    .send();

        }
    }
}
