/*
 * Shows a screen for an article that can no longer be displayed: a header with a fixed message
 * above a list of hot news, where tapping an item routes to its URL. onCreateView binds the views,
 * prepares the list and header, then starts an ArticleRankList request. The request's callback
 * creates the list adapter on the first success for a given view and updates the existing adapter
 * on later successes. The top bar appears only when the foreground activity is one of two detail
 * screens, and its back button closes the host activity.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.core.nav.Router;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftHotTopNewsBean;
import com.selrovel.zjxw.detailproject.api.ArticleRankList;
import com.selrovel.zjxw.detailproject.nomaldetail.adapter.EmptyStateListAdapter;
import com.selrovel.zjxw.detailproject.photodetail.AtlasDetailActivity;
import com.selrovel.zjxw.detailproject.topic.ActivityTopicActivity;

import java.util.List;

/**
 * 描述:空页面状态
 */
public class EmptyStateFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so this field and viewGroup are null before that
     * call.
     */
    @BindView(R.id.lv_notice)
    RecyclerView lvNotice;

    @BindView(R.id.layout_title_bar)
    FitWindowsFrameLayout viewGroup;

    private TextView emptyText;

    private View headerView;

    /**
     * The last article list received. It is overwritten on every success, even with null when the
     * bean carries no list.
     */
    private List<DraftHotTopNewsBean.HotNewsBean> articles;

    /**
     * Created on the first successful load for a view and reused until lvNotice stops showing it.
     */
    private EmptyStateListAdapter adapter;

    public static EmptyStateFragment newInstance() {

        return new EmptyStateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.module_detail_fragment_empty, container, false);
        // bind must run before initViews, which uses lvNotice and viewGroup. loadData runs last
        // because its callback puts an adapter on lvNotice.
        ButterKnife.bind(this, inflate);
        initViews();
        loadData();
        return inflate;
    }

    private void initViews() {
        // The title bar is made visible only for an AtlasDetailActivity or ActivityTopicActivity
        // on top; otherwise it keeps the visibility the layout gives it.
        if (AppUtils.getTopActivity() instanceof AtlasDetailActivity || AppUtils.getTopActivity() instanceof ActivityTopicActivity) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // The header is inflated once per view creation and waits in headerView until the first
        // successful load adds it to the adapter.
        headerView = AppUtils.inflate4(R.layout.module_detail_empty_state_head);
        emptyText = (TextView) headerView.findViewById(R.id.tv_empty_states);
        emptyText.setText(getString(R.string.module_detail_revoke));

        lvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider colour comes from the top activity's resources, so getTopActivity() must not
        // be null here.
        lvNotice.addItemDecoration(new ListSpaceDivider(0.5D, AppUtils.getTopActivity().getResources().getColor(R.color.dc_dddddd), true, true));

    }

    /**
     * adapter must already exist. handleResult calls this right after creating the adapter and
     * before setAdapter, so the header is in place when the list first draws.
     */
    private void addHeaderView() {

        adapter.addHeader(this.headerView);

    }

    @OnClick(R.id.iv_top_bar_back)
    public void onClick(View v) {
        // Returns without doing anything when CallerThrottle.isThrottledDefault() reports true,
        // before the id is checked.
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        // Only iv_top_bar_back is bound to this method, and it finishes the host activity.
        switch (v.getId()) {
            case R.id.iv_top_bar_back:
                getActivity().finish();
                break;
        }

    }

    /**
     * The request is tagged with this fragment and bound to the load holder from
     * replaceLoad(lvNotice) before exe() starts it.
     */
    private void loadData() {

        // A null bean or null article list leaves the list untouched. An error only shows a toast.
        // The first success on each view creates the adapter and header. Later successes replace the data and
        // redraw.
        new ArticleRankList(new EmptyLifecycleCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((DraftHotTopNewsBean) o);
            }

            @Override
            public void onError(String message, int code) {
                ToastUtils.show(AppUtils.getContext(), message);
            }

            public void handleResult(DraftHotTopNewsBean bean) {
                if (bean == null) {
                    return;
                }
                articles = bean.getArticle_list();
                if (articles == null) {
                    return;
                }
                // After the view is recreated, the new lvNotice has no adapter, so getAdapter()
                // differs from the kept field. A fresh adapter and header are then built instead
                // of updating one that is no longer on screen.
                if (adapter == null || lvNotice.getAdapter() != adapter) {
                    adapter = new EmptyStateListAdapter(articles);
                    adapter.setOnItemClickListener(EmptyStateFragment.this);
                    addHeaderView();
                    lvNotice.setAdapter(adapter);
                } else {
                    adapter.setItems(articles);
                    adapter.notifyDataSetChanged();
                }
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(lvNotice)).exe();

    }

    @Override
    public void onItemClicked(View itemView, int position) {
        int pos = position;
        // TextUtils.isEmpty is true for both a null and an empty URL. That case, or a null item,
        // ends the click without navigation.
        if (adapter.getItem(pos) == null || TextUtils.isEmpty(adapter.getItem(pos).getUrl())) {
            return;
        } else {
            // Routing starts from the current top activity, not from this fragment's host.
            Router.with(AppUtils.getTopActivity()).to(adapter.getItem(pos).getUrl());
        }
    }
}
