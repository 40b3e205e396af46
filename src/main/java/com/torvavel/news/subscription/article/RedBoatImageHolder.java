/*
 * Renders a RedBoat image row from the module_redboat_item layout: a picture, a title with its tag
 * icon, and the source line.
 */
package com.torvavel.news.subscription.article;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.news.subscription.R;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.holder.BaseArticleHolder;

public class RedBoatImageHolder extends BaseArticleHolder {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    @BindView(R.id.iv_tag)
    ImageView ivTag;


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_other)
    TextView tvOther;

    public RedBoatImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_redboat_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // Nothing is bound while data is null, so the views keep their previous content.
        if (data != null) {
            // Only the first image URL, index 0, is loaded, with the secondary Glide options;
            // bindListTag fills the title and tag icon, and tvOther gets the source.
            GlideHelper.with(ivPicture)
                    .load(data.urlByIndex(0))
                    .apply(GlideOptions.getSecondaryOptions())
                    .into(ivPicture);
            bindListTag(tvTitle, ivTag);
            tvOther.setText(data.source);
        }
    }
}
