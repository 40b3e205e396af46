/*
 * Binds one ProposalWordBean to a text view and mirrors its selected flag into the item view's
 * selected state. Taps flip the flag on the bean itself, so the selection is kept in the bean list
 * the adapter holds.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.ClickableHolder;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ProposalWordBean;

/**
 * 兴趣词一格：点击切换选中，并通知 listener
 */
public class RecommendHolder extends BaseViewHolder2<ProposalWordBean> implements ClickableHolder {

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    private final OnSelectChangedListener listener;
    private final TextView mTvText;

    public RecommendHolder(ViewGroup parent, OnSelectChangedListener listener) {
        super(parent, R.layout.module_news_item_recommend_word);
        this.listener = listener;
        mTvText = itemView.findViewById(R.id.tv_text);
        // Without an item click listener (the word adapter sets none) the adapter hands no tap to a ClickableHolder.
        itemView.setOnClickListener(v -> onItemClicked(v, getAdapterPosition()));
    }

    @Override
    public void setupView() {
        if (data == null) return;
        mTvText.setText(data.getName());
        // The item view's selected state drives its look, so it is restored from the bean on every
        // rebind of a recycled view.
        itemView.setSelected(data.isSelected());
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Requires bound data: unlike setupView, there is no null check here. The bean is flipped
        // first, then the view is synced to it, then the listener is told.
        data.setSelected(!data.isSelected());
        itemView.setSelected(data.isSelected());
        if (listener != null) {
            listener.onSelectChanged();
        }
    }
}
