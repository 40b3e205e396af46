/*
 * Shows a column name from RedBoatColumnsBean and, on click, opens the subscription detail address
 * for that column.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.RedShipCategoryBean;

/**
 * 红船分类页的一行：栏目名，点击进入栏目详情（请求码199，返回RESULT_OK时分类页重新加载）
 */
public class RedShipSingleCategoryItemHolder extends BaseViewHolder2<RedShipCategoryBean.RedBoatColumnsBean> implements View.OnClickListener {

    public RedShipSingleCategoryItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_redship_single_category);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setupView() {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        // The column's long id is appended as the id query value, so a column with id 42 opens the
        // detail address ending in id=42. The result comes back under request code 199.
        Router.with(v.getContext()).toPathForResult("http://www.news.example/subscription/detail?id=" + data.getId(), 199);
    }
}
