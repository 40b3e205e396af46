/*
 * Shows the columns of one class in a vertical list. The class entry arrives in the "data" extra;
 * its name becomes the toolbar title and its class id drives a RedBoatColumnList request. The
 * toolbar field is filled in onCreateTopBar, which setTitle relies on having run by the time
 * onCreate calls it. The first successful response creates the adapter with an empty-page view,
 * and later responses replace its items. A RESULT_OK for request code 199 triggers another load of
 * the same class.
 */
package com.selrovel.daily.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.RedBoatColumnList;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.bean.RedShipCategoryBean;
import com.selrovel.daily.news.ui.adapter.RedShipSingleCategoryAdapter;

public class RedShipSingleCategoryActvity extends BaseActivity {

    @BindView(R2.id.recycler)
    FitWindowsRecyclerView mRecycler;

    RedShipSingleCategoryAdapter adapter;

    @Override
    public boolean isShowTopBar() {
        return true;
    }

    private DefaultTopBarHolder toolbar;

    @Override
    protected View onCreateTopBar(ViewGroup viewGroup) {
        toolbar = new DefaultTopBarHolder(this, false);
        return toolbar.getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_redship_category);
        ButterKnife.bind(this);
        // The "data" extra must hold a ClassListBean, kept in classBean so onActivityResult can
        // reload the same class.
        classBean = (DataRedShipListBean.ClassListBean) getIntent().getExtras().get("data");
        setTitle(classBean);
        loadCategory(classBean);

    }

    private void setTitle(DataRedShipListBean.ClassListBean classBean) {
        // A null class name falls back to the fixed title "标题".
        String toolbarTitle = "标题";
        if (classBean.getClass_name() != null) {
            toolbarTitle = classBean.getClass_name();
        }
        toolbar.setTitle(toolbarTitle);

    }


    private DataRedShipListBean.ClassListBean classBean;


    private void loadCategory(DataRedShipListBean.ClassListBean bean) {
        // A class id of 0 sends no request, leaving the list as it is.
        if (bean.getClass_id() != 0) {
            // Only onSuccess updates the screen; onCancel and onError are empty. The request is
            // tagged with this activity, uses replaceLoad(mRecycler) as its loading view, and runs
            // with the class id.
            new RedBoatColumnList(new ApiCallback<RedShipCategoryBean>() {
                @Override
                public void onSuccess(RedShipCategoryBean redShipCategoryBean) {
                    showCategory(redShipCategoryBean);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(String errorMsg, int code) {

                }

            }).setTag(this).bindLoadViewHolder(replaceLoad(mRecycler)).exe(bean.getClass_id());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request 199 the list is fetched again.
        if (resultCode == RESULT_OK && requestCode == 199) {
            loadCategory(classBean);
        }
    }

    private void showCategory(RedShipCategoryBean redShipCategoryBean) {
        // The first result sets the linear layout, adapter and "暂无数据" empty view together, so the
        // empty view is registered once.
        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new RedShipSingleCategoryAdapter(redShipCategoryBean.getRed_boat_columns());
            mRecycler.setAdapter(adapter);
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂无数据")).view);
        } else {
            // Later results swap in the new column list and then redraw the whole list.
            adapter.setItems(redShipCategoryBean.getRed_boat_columns());
            adapter.notifyDataSetChanged();
        }
    }


}
