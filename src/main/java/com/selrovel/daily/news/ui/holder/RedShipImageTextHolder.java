/*
 * Loads the first list picture with the secondary Glide options, then lets RedShipTextHolder bind
 * the title and source. The text rules therefore still apply, including hiding an empty source.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

/**
 * 红船号图文稿件：文字稿件之外加第一张图
 */
public class RedShipImageTextHolder extends RedShipTextHolder {
    ImageView mIvPicture;

    public RedShipImageTextHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_redship_image_text);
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
