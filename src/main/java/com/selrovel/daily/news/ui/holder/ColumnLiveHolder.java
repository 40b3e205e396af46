/*
 * List item for a live column article. It loads the first image and fills the title and tag like
 * the other column holders, then sets a state label and a type icon from the article's live
 * fields.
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

public class ColumnLiveHolder extends BaseArticleHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.iv_live_type)
    ImageView mIvLiveType;
    @BindView(R.id.tv_state)
    TextView mTvState;

    public ColumnLiveHolder(ViewGroup parent) {
        // The layout id is handed to BaseArticleHolder.
        super(parent, R.layout.module_news_item_column_live);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getSecondaryOptions())
                .into(mIvPicture);
        bindListTag(mTvTitle, mIvTag);
        // A live_status of 0 shows "直播回放" (replay); any other value shows "直播中" (live now).
        if (data.getLive_status() == 0) {
            mTvState.setText("直播回放");
        } else {
            mTvState.setText("直播中");
        }

        // A live_type of 0 picks the image-text icon; any other value picks the video icon.
        if (data.getLive_type() == 0) {
            mIvLiveType.setImageResource(R.mipmap.module_news_ic_live_type_image_text);
        } else {
            mIvLiveType.setImageResource(R.mipmap.module_news_ic_live_type_video);
        }
    }
}
