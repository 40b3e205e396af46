/*
 * Looks up the title, tag icon and info views in a layout chosen by the constructor, so subclasses
 * pass their own layout and reuse setupView. bindListTag and bindMeta come from BaseArticleHolder.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.daily.news.R;

/**
 * 纯文字稿件：标题（tag 前缀或图标）与信息行
 */
public class NewsTextHolder extends BaseArticleHolder {
    TextView mTvTitle;
    ImageView mIvTag;
    TextView mTvOther;

    public NewsTextHolder(ViewGroup parent) {
        this(parent, R.layout.module_news_item_news_text);
    }

    /**
     * Subclass layouts are searched for the same three ids; a missing id leaves its field null.
     */
    protected NewsTextHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvTag = itemView.findViewById(R.id.iv_tag);
        mTvOther = itemView.findViewById(R.id.tv_other);
    }

    @Override
    public void setupView() {
        if (data == null) return;
        bindListTag(mTvTitle, mIvTag);
        bindMeta(mTvOther);
    }
}
