/*
 * Binds the title through bindListTag with no tag icon view, and shows the public source field in
 * the info line.
 */
package com.selrovel.daily.news.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.daily.news.R;

/**
 * 红船号文字稿件：标题与来源（来源为空时不占位）
 */
public class RedShipTextHolder extends BaseArticleHolder {
    TextView mTvTitle;
    TextView mTvOther;

    public RedShipTextHolder(ViewGroup parent) {
        this(parent, R.layout.module_news_item_redship_text);
    }

    protected RedShipTextHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvOther = itemView.findViewById(R.id.tv_other);
    }

    @Override
    public void setupView() {
        if (data == null) return;
        bindListTag(mTvTitle, null);
        mTvOther.setText(data.source);
        // isEmpty treats both null and an empty string as empty, so an absent source hides the
        // view and frees its space instead of leaving a blank line.
        mTvOther.setVisibility(TextUtils.isEmpty(data.source) ? View.GONE : View.VISIBLE);
    }
}
