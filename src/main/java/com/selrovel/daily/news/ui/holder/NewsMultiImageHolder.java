/*
 * Binds an article card with three thumbnails, a title with a tag image, and a meta line. The
 * thumbnails load urlByIndex 0, 1 and 2 with the secondary Glide options, each into its fixed
 * slot. The title, tag image and meta line are then filled by the base class helpers bindListTag
 * and bindMeta.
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

public class NewsMultiImageHolder extends BaseArticleHolder {
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.tv_other)
    TextView mTvOther;

    public NewsMultiImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_multi_picture);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        if (data == null) return;

        GlideHelper.with(mIv1)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIv1);
        GlideHelper.with(mIv2)
                .load(data.urlByIndex(1))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIv2);
        GlideHelper.with(mIv3)
                .load(data.urlByIndex(2))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIv3);
        // Unlike the large-image card, this layout passes its tag image view so bindListTag can
        // fill it.
        bindListTag(mTvTitle,mIvTag);
        bindMeta(mTvOther);
    }
}
