package com.selrovel.zjxw.detailproject.topic.holder;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.zjxw.detailproject.R;

/**
 * 占位行: a blank row for items the list has no row of its own for (the red-boat placeholders).
 */
public class TopicHolder extends BaseViewHolder2<Object> {

    public TopicHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_item_topic);
    }

    @Override
    public void setupView() {
    }
}
