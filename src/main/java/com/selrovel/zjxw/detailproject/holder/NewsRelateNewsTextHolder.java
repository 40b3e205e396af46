/*
 * Shows a text-only related-news row: a title whose selected state tells whether the item id is
 * marked read in ReadStatusCache. setupView reads that flag for the current data. onItemClicked
 * sets the title selected and records the id, so the row looks read at once, without a rebind.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.ClickableHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.ReadStatusCache;
import com.selrovel.zjxw.detailproject.bean.RelatedNewsBean;

public class NewsRelateNewsTextHolder extends BaseViewHolder2<RelatedNewsBean> implements ClickableHolder {
    /**
     * The view id and the layout are both taken from the detail module's R class, written by its
     * full name.
     */
    @BindView(com.selrovel.zjxw.detailproject.R.id.tv_title)
    TextView mTitle;

    public NewsRelateNewsTextHolder(ViewGroup parent) {
        super(AppUtils.inflate5(com.selrovel.zjxw.detailproject.R.layout.module_detail_item_relate_news_text, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // A null title clears the previous text and selection on a reused holder.
        if (data.getTitle() != null) {
            mTitle.setText(data.getTitle());
            mTitle.setSelected(ReadStatusCache.isRead(data.getId()));
        } else {
            mTitle.setText(null);
            mTitle.setSelected(false);
        }
    }

    @Override
    public void onItemClicked(View view, int i) {
        // A click with no data or a null title records nothing. Such rows stay in the cleared
        // state that setupView gave them.
        if (data != null && data.getTitle() != null) {
            mTitle.setSelected(true);
            ReadStatusCache.markRead(data.getId());
        }
    }
}
