/*
 * Shows class entries passed in by the caller as a four-column grid under a top bar titled "全部分类".
 * onCreate binds the views, reads a SeriableListBean from the "data" extra and hands its
 * classListBeans to showCategories, which builds the layout manager and adapter. No network
 * request is made, so the grid holds exactly the list the caller sent.
 */
package com.selrovel.daily.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.bean.RedShipCategoryBean;
import com.selrovel.daily.news.bean.SeriableListBean;
import com.selrovel.daily.news.ui.adapter.RedShipCategoryAdapter;

import java.util.List;

public class RedShipCategoryActvity extends BaseActivity {

    @BindView(R2.id.recycler)
    FitWindowsRecyclerView mRecycler;

    RedShipCategoryAdapter adapter;

    @Override
    public boolean isShowTopBar() {
        return true;
    }

    @Override
    protected View onCreateTopBar(ViewGroup viewGroup) {
        DefaultTopBarHolder backTitleWidget = new DefaultTopBarHolder(this, false);
        backTitleWidget.setTitle("全部分类");
        return backTitleWidget.getView();
    }

    public RedShipCategoryBean category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_redship_category);
        ButterKnife.bind(this);
        prepareData();
        // The "data" extra must hold a SeriableListBean; any other type fails the cast.
        SeriableListBean seriableListBean = (SeriableListBean) getIntent().getExtras().get("data");
        showCategories(seriableListBean.classListBeans);

    }

    private void prepareData() {


    }


    private void showCategories(List<DataRedShipListBean.ClassListBean> classListBeans) {

        // An adapter is built only on the first call; a later call does nothing, so the grid keeps
        // the first list.
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            mRecycler.setLayoutManager(manager);
            // Four columns: with 10 entries the grid shows three rows of 4, 4 and 2.
            adapter = new RedShipCategoryAdapter(classListBeans);
            mRecycler.setAdapter(adapter);
        }
    }


}
