/*
 * List item for a general column article: it loads the article's first image and fills the title
 * and tag through BaseArticleHolder's bindListTag.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

public class ColumnGeneralHolder extends BaseArticleHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;

    public ColumnGeneralHolder(ViewGroup parent) {
        // The layout id is passed to BaseArticleHolder.
        super(parent, R.layout.module_news_item_column_general);
        // Bound after super returns, because itemView exists only then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // Uses the first image URL of the bound article and the secondary Glide options; data must
        // be bound first.
        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIvPicture);
        bindListTag(mTvTitle, mIvTag);
    }
}
