/*
 * Adapter that shows a list of hot news beans one title per row, reusing the related-news text row
 * layout. There is a single view type, built as an anonymous BaseViewHolder2 whose bound data is
 * the row's bean.
 */
package com.selrovel.zjxw.detailproject.nomaldetail.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftHotTopNewsBean;

import java.util.List;

/**
 * 撤稿页热门稿件列表：每行一个标题
 */
public class EmptyStateListAdapter extends BaseListAdapter2<DraftHotTopNewsBean.HotNewsBean> {

    public EmptyStateListAdapter(List<DraftHotTopNewsBean.HotNewsBean> items) {
        super(items);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        // tv_title is looked up from itemView on every bind, so the layout must contain that id.
        return new BaseViewHolder2<DraftHotTopNewsBean.HotNewsBean>(parent, R.layout.module_detail_item_relate_news_text) {
            @Override
            public void setupView() {
                ((TextView) itemView.findViewById(R.id.tv_title)).setText(data.getTitle());
            }
        };
    }
}
