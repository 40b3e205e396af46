/*
 * Differs from the special holder only in layout and in using the secondary Glide options. The
 * image load starts before super.setupView binds the text, and an entry without pictures gives
 * Glide a null address.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

/**
 * 左文右图稿件：在文字稿件之外加第一张图
 */
public class NewsTextImageHolder extends NewsTextHolder {
    ImageView mIvPicture;

    public NewsTextImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_text_image);
        mIvPicture = itemView.findViewById(R.id.iv_picture);
    }

    @Override
    public void setupView() {
        if (data == null) return;
        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIvPicture);
        super.setupView();
    }
}
