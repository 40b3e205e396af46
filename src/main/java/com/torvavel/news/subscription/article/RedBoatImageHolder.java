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

/**
 * Row used for doc type 10 when list_style is 2: picture, tag, title and source.
 */
public class RedBoatImageHolder extends BaseArticleHolder {

    @BindView(R.color.tc_d12324)
    ImageView ivPicture;

    @BindView(R.color.umeng_socialize_text_ucenter)
    ImageView ivTag;


    @BindView(R.color.material_grey_800)
    TextView tvTitle;

    @BindView(cn.torvavel.news.user.R.color.user_center_banner_indicate_color_night)
    TextView tvOther;

    public RedBoatImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_redboat_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // With null data nothing is rebound, so a recycled row keeps its previous content.
        if (data != null) {
            GlideHelper.with(ivPicture)
                    .load(data.urlByIndex(0))
                    .apply(GlideOptions.getSecondaryOptions())
                    .into(ivPicture);
            bindListTag(tvTitle, ivTag);
            // source is read from ArticleItemBean, hence the cast.
            tvOther.setText(data.source);
        }
    }
}
