/*
 * Loads the list of activity articles and shows it in a RecyclerView under a top bar with a fixed
 * title. onCreate binds the view, then loadData sends the first request and shows its loading
 * state in place of the recycler. On success, showList builds a NewsHeaderAdapter and passes it
 * this activity as its HeaderDataSource. From then on the adapter calls request to refresh and
 * requestPage with an article id to load more, so both are used only after showList has created
 * the adapter.
 */
package com.selrovel.daily.news.ui.activity;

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
import com.selrovel.daily.news.api.ActivityArticleList;
import com.selrovel.daily.news.bean.DataArticleList;
import com.selrovel.daily.news.ui.adapter.NewsHeaderAdapter;

public class ActivityListActivity extends BaseActivity implements NewsHeaderAdapter.HeaderDataSource {
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    private NewsHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_activity_list);
        // Binding must follow setContentView so the recycler view exists, and must precede
        // loadData because replaceLoad reads mRecycler.
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        new ActivityArticleList(new EmptyCallback() {
            // Inside the anonymous callback the bare name showList resolves to this helper, so it
            // reaches the activity's method through the qualified ActivityListActivity.this.
            public void showList(DataArticleList list) {
                ActivityListActivity.this.showList(list);
            }

            @Override
            public void onSuccess(Object o) {
                // The response object is cast without a check, so a result of any other type
                // throws ClassCastException here.
                showList((DataArticleList) o);
            }
        }).setTag(this)
                .bindLoadViewHolder(replaceLoad(mRecycler))
                .exe();
    }

    private void showList(DataArticleList list) {
        // The layout manager and divider are attached each time showList runs; here it runs once,
        // after the first load succeeds.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
        adapter = new NewsHeaderAdapter(list, mRecycler, this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        return TopBarFactory.createDefault(container, this, "活动").getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null when the first load never succeeded, so the guard skips the call in
        // that case.
        if (adapter != null) {
            adapter.register();
        }
    }

    @Override
    public void request(ErrorToastLifecycleCallback<DataArticleList> callback) {
        new ActivityArticleList(callback)
                .setTag(this)
                .setShortestTime(1000L)
                .exe();
    }

    @Override
    public void requestPage(ApiCallback<DataArticleList> callback, Long article_id) {
        new ActivityArticleList(callback)
                .setTag(adapter)
                .exe(article_id);

    }
}
