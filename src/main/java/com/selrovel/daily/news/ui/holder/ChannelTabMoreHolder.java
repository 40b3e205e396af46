/*
 * Footer row of the channel tab list that shows either the two "has more" and "click to add" texts
 * or the single "no more" text. setupView decides from the bound data's position in the items
 * list. setItems replaces the list and redraws at once.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.R;

import java.util.List;

public class ChannelTabMoreHolder extends BaseViewHolder2 {
    @BindView(R.id.tv_has_more)
    TextView mTvHasMore;
    @BindView(R.id.tv_click_add)
    TextView mTvClickAdd;
    @BindView(R.id.tv_no_more)
    TextView mTvNoMore;
    private List items;

    public ChannelTabMoreHolder(ViewGroup parent, List items) {
        super(inflate(R.layout.module_news_channel_tab_more, parent, false));
        ButterKnife.bind(this, itemView);
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        // setupView reads data, so an item must already be bound.
        setupView();
    }

    @Override
    public void setupView() {
        // Disabled so the footer row does not react to taps.
        itemView.setEnabled(false);
        // Example: with 5 items and data at index 4, indexOf equals size-1 and "no more" shows. If
        // data is not in the list, indexOf is -1, so the "more" texts show. A null or empty list
        // always shows "no more".
        if (items != null && !items.isEmpty() && items.indexOf(data) != items.size() - 1) {
            mTvNoMore.setVisibility(View.GONE);
            mTvClickAdd.setVisibility(View.VISIBLE);
            mTvHasMore.setVisibility(View.VISIBLE);
        } else {
            mTvNoMore.setVisibility(View.VISIBLE);
            mTvClickAdd.setVisibility(View.GONE);
            mTvHasMore.setVisibility(View.GONE);
        }
    }

}
