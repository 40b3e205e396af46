/*
 * Shows the RedBoatColumnsBean entries from RedShipCategoryBean in a list, every row built by
 * RedShipSingleCategoryItemHolder.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.RedShipCategoryBean;
import com.selrovel.daily.news.ui.holder.RedShipSingleCategoryItemHolder;

import java.util.List;

/**
 * 红船报类别列表适配器
 *
 */
public class RedShipSingleCategoryAdapter extends BaseListAdapter2<RedShipCategoryBean.RedBoatColumnsBean> {

    public RedShipSingleCategoryAdapter(List<RedShipCategoryBean.RedBoatColumnsBean> data) {
        super(data);
    }

    /**
     * One layout serves all rows, because viewType is never read.
     */
    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return new RedShipSingleCategoryItemHolder(parent);
    }
}
