/*
 * Loads the first list picture with the primary Glide options, then lets NewsTextHolder bind the
 * title, tag and info line.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

/**
 * 专题稿件：大图、标题与信息行
 */
public class NewsSpecialHolder extends NewsTextHolder {
    ImageView mIvPicture;

    public NewsSpecialHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_special);
        mIvPicture = itemView.findViewById(R.id.iv_picture);
    }

    @Override
    public void setupView() {
        // A null data returns before any load, so the picture keeps whatever it last showed.
        if (data == null) return;
        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getPrimaryOptions())
                .into(mIvPicture);
        super.setupView();
    }
}
