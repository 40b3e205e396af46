/*
 * Screen that shows a list fetched by an OfficerList request in a RecyclerView, with a fixed
 * header taken from an ItemHolder whose refresh callback reloads the list. onCreate binds the
 * views, configures the RecyclerView and starts the first load. Each successful response goes to
 * showData, which builds the adapter once and afterwards only refreshes its data; errors are shown
 * as a toast.
 */
package com.selrovel.zjxw.detailproject.persionaldetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.OfficerList;
import com.selrovel.zjxw.detailproject.bean.OfficalListBean;
import com.selrovel.zjxw.detailproject.persionaldetail.adapter.OfficalListAdapter;

public class PersionalListActivity extends BaseActivity implements ItemHolder.OnItemClickListener{

    @BindView(R.id.lv_notice)
    RecyclerView mRecycler;
    private OfficalListAdapter adapter;
    private ItemHolder loadHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_special_list);
        // Must run before setupRecycler and loadData, which both use the mRecycler field that this
        // bind fills in.
        ButterKnife.bind(this);
        // 设置属性
        setupRecycler();

        // 加载数据
        loadData(true);
    }


    @Override
    protected View onCreateTopBar(ViewGroup view) {
        return TopBarFactory.createDefault(view, this, "").getView();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isFisrt) {
        // On the first load, the view returned by replaceLoad(mRecycler) is bound as the load view
        // holder; reloads from onRefresh pass false and bind none.
        new OfficerList(new EmptyLifecycleCallback<OfficalListBean>() {
            @Override
            public void onSuccess(OfficalListBean bean) {
                showData(bean);
            }

            @Override
            public void onError(String errorMsg, int code) {
                ToastUtils.show(getBaseContext(),errorMsg);
            }
        }).setTag(this)
                .setShortestTime(1000L)
                .bindLoadViewHolder(isFisrt ? replaceLoad(mRecycler) : null)
                .exe();
    }

    /**
     * 设置属性
     */
    private void setupRecycler() {
        // 初始化列表

        // LayoutManager
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Decoration
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.dc_dddddd, true));

        // The holder built on mRecycler supplies the header view added in showData and reports
        // refresh requests to this activity's onRefresh.
        loadHolder = new ItemHolder(mRecycler);
        loadHolder.setOnItemClickListener(this);
    }


    /**
     * 请求数据回调
     */
    private void showData(OfficalListBean bean) {
        // The adapter is created only on the first successful response, and its header and empty
        // view are attached once here, so later responses just replace the data.
        if (adapter == null) {
            adapter = new OfficalListAdapter(bean, mRecycler);
            adapter.addFixedHeader(loadHolder.getView2());
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据").withIconAttrRes(R.attr.ic_comment_empty)).view);
            mRecycler.setAdapter(adapter);
        } else {
            adapter.refresh(bean);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        // Posted to the RecyclerView's message queue, so the refresh indicator is turned off and
        // the reload starts after the current event has been handled.
        mRecycler.post(new Runnable() {
            @Override
            public void run() {
                loadHolder.setRefreshing(false);
                loadData(false);
            }
        });
    }
}
