/*
 * Binds an article card with one large image, a title and a meta line. For doc_type 4 it also
 * shows an image-count label such as "12张" built from the album image count. For any other type it
 * hides that label so a recycled holder does not keep it. The title and meta line are filled by
 * the base class helpers bindListTag and bindMeta.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

public class NewsLargeImageHolder extends BaseArticleHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_other)
    TextView mTvOther;

    public NewsLargeImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_large_image);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        if (data == null) return;

        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getPrimaryOptions())
                .into(mIvPicture);
        if (data.getDoc_type() == 4) {
            mTvPicture.setVisibility(View.VISIBLE);
            mTvPicture.setText(data.getAlbum_image_count() + "张");
        } else {
            mTvPicture.setVisibility(View.GONE);
        }
        // null is passed because this layout has no tag image view.
        bindListTag(mTvTitle, null);
        bindMeta(mTvOther);
    }
}
