/*
 * Lists DataRedShipListBean class-list entries one row each, all drawn by
 * RedShipCategoryItemHolder.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.ui.holder.RedShipCategoryItemHolder;

import java.util.List;

public class RedShipCategoryAdapter extends BaseListAdapter2<DataRedShipListBean.ClassListBean> {

    public RedShipCategoryAdapter(List<DataRedShipListBean.ClassListBean> data) {
        super(data);
    }

    /**
     * viewType is ignored, so every row gets the same holder.
     */
    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return new RedShipCategoryItemHolder(parent);
    }
}
