/*
 * Shows the articles of one channel, whose id and name come from the launching intent or, after
 * recreation, from the saved state. The id goes with every request and the name becomes the top
 * bar title. The first load shows its loading state in place of the recycler. On success, showList
 * builds a NewsHeaderAdapter, which then calls back request to refresh and requestPage to load
 * later pages of the same channel.
 */
package com.selrovel.daily.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.ChannelArticleList;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.ui.adapter.NewsHeaderAdapter;

public class ChannelListActivity extends BaseActivity implements NewsHeaderAdapter.HeaderDataSource {
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;

    private String channelId;
    private String channelName;
    private NewsHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so channelId and channelName are already set
        // before any base-class callback, such as onCreateTopBar, could read them.
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_channel_list);
        ButterKnife.bind(this);
        loadData();
    }

    private void readArguments(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // A null bundle means a fresh start, so the values come from the intent extras. Otherwise
        // they come from the keys written in onSaveInstanceState. A missing extra leaves its field
        // null.
        if (bundle == null) {
            Intent intent = getIntent();
            channelId = intent.getStringExtra("channel_id");
            channelName = intent.getStringExtra("channel_name");
        } else {
            channelId = bundle.getString("channel_id");
            channelName = bundle.getString("channel_name");
        }
    }

    private void loadData() {
        new ChannelArticleList(new EmptyCallback() {
            // In this scope the bare showList means this helper, so the outer method is reached
            // through ChannelListActivity.this.
            public void showList(DataArticleList list) {
                ChannelListActivity.this.showList(list);
            }

            @Override
            public void onSuccess(Object o) {
                // The result is cast without a check; a response of another type would throw here.
                showList((DataArticleList) o);
            }
        }).setTag(this)
                .bindLoadViewHolder(replaceLoad(mRecycler))
                .exe(channelId);
    }

    private void showList(DataArticleList list) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The divider is added on every showList call; in this class that happens once per
        // successful loadData.
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
        adapter = new NewsHeaderAdapter(list, mRecycler, this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones readArguments reads, so a recreated activity asks for the same
        // channel and keeps the same title.
        outState.putString("channel_id", channelId);
        outState.putString("channel_name", channelName);
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        // channelName is null here if the intent carried no channel_name extra.
        return TopBarFactory.createDefault(container, this, channelName).getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter exists only if the first load succeeded, so the guard avoids a null call.
        if (adapter != null) {
            adapter.register();
        }
    }

    @Override
    public void request(ErrorToastLifecycleCallback<DataArticleList> callback) {
        new ChannelArticleList(callback)
                .setTag(this)
                .setShortestTime(1000L)
                .exe(channelId);
    }

    @Override
    public void requestPage(ApiCallback<DataArticleList> callback, Long article_id) {
        new ChannelArticleList(callback)
                .setTag(adapter)
                .exe(channelId, article_id);

    }
}
