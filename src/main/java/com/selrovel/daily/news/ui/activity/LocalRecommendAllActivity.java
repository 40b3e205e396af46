/*
 * Shows every recommendation slot passed in through the intent in a four-column grid, and opens
 * the chosen slot on tap. The slots arrive as the parcelable data extra, and the layout type comes
 * from the type query parameter of the intent's data URI. The channel id and name extras are used
 * only in the click analytics. onItemClicked indexes the same recommends list the adapter was
 * built from, so adapter positions match list indexes.
 */
package com.selrovel.daily.news.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import cn.torvavel.news.analytics.Analytics;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.bean.RecommendBean;
import com.selrovel.daily.news.ui.adapter.LocalRecommendAdapter;

import java.util.List;

public class LocalRecommendAllActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R2.id.recycler)
    FitWindowsRecyclerView mRecycler;
    private LocalRecommendAdapter adapter;
    private List<RecommendBean> recommends;
    private String channelId;
    private String channelName;

    @Override
    public boolean isShowTopBar() {
        return true;
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        return new DefaultTopBarHolder(container, this, "全部").getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_local_recommend_all);
        ButterKnife.bind(this);
        readChannelInfo();
        // Both the extras bundle and the data URI must be present; a null from getExtras here or
        // getData below would throw.
        recommends = getIntent().getExtras().getParcelableArrayList("data");
        int typeLayout = 1;//0表示带图推荐位 1表示列表推荐位
        // Only the exact value pic selects 0; for example type=pic gives 0, while type=list or no
        // type parameter keeps 1.
        if ("pic".equals(getIntent().getData().getQueryParameter("type")))
            typeLayout = 0;
        setupAdapter(recommends, typeLayout);
    }

    private void readChannelInfo() {
        channelId = getIntent().getStringExtra("channel_id");
        channelName = getIntent().getStringExtra("channel_name");
    }

    private void setupAdapter(List<RecommendBean> recommends, int layoutType) {
        // The adapter is built once; a later call keeps the first adapter and ignores the list
        // passed in.
        if (adapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mRecycler.setLayoutManager(layoutManager);
            adapter = new LocalRecommendAdapter(recommends, layoutType);
            mRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // position comes from the adapter built over this same list, so it indexes the clicked
        // slot directly.
        RecommendBean recommendBean = recommends.get(position);
        Uri.Builder dataBuilder = new Uri.Builder();
        // Builds an in-app link to the recommend list screen with the slot id and title as query
        // parameters; scheme and host come from string resources.
        dataBuilder.scheme(getString(R.string.ltj_scheme))
                .authority(getString(R.string.ltj_host))
                .path("/news/local/recommend/list")
                .appendQueryParameter("id", String.valueOf(recommendBean.getId()))
                .appendQueryParameter("title", recommendBean.getTitle());
        // A non-empty url on the bean wins; the built link is used only when url is null or empty.
        // For example, a slot with an empty url and id 7 opens the list link with id=7.
        Router.with(this).to(TextUtils.isEmpty(recommendBean.getUrl()) ? dataBuilder.build().toString() : recommendBean.getUrl());
        // Reports the click with the slot id and title and the channel read at start. The slot url
        // is sent both inside the other-info parameters and as the published url.
        Analytics.newBuilder(this, "300003", "300003", "RecommendAreaClick", false)
                .setObjectId(recommendBean.getId())
                .setObjectName(recommendBean.getTitle())
                .setClassifyId(channelId)
                .setClassifyName(channelName)
                .setPageType("推荐位汇总页面")
                .setEventName("推荐位汇总页推荐位内容点击")
                .setOtherInfo(Analytics.newParams().put("url", recommendBean.getUrl()).toString())
                .putSelfChannelId(channelId)
                .putChannelName(channelName)
                .putPageType("推荐位汇总页面")
                .putPubUrl(recommendBean.getUrl())
                .putRecommendContentId(String.valueOf(recommendBean.getId()))
                .putRecommendContentName(recommendBean.getTitle())
                .build().send();
    }
}
