/*
 * Binds the header of a red-boat article: a cover image shown only when a picture URL is present,
 * then the title, the author, and the publish time as yyyy-MM-dd HH:mm.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

import butterknife.ButterKnife;

/**
 * 红船稿件头部：头图、标题、记者、时间
 */
public class RedBoatDetailTitleHolder extends BaseViewHolder2<DraftDetailBean> {

    ImageView ivTopBg;
    TextView tvTitle;
    TextView tvReporter;
    TextView tvTime;

    public RedBoatDetailTitleHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_red_boat_top);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        DraftDetailBean.ArticleBean article = data.getArticle();
        // TextUtils.isEmpty covers both null and "". In either case the cover is hidden instead of
        // loading an empty URL.
        if (!TextUtils.isEmpty(article.getArticle_pic())) {
            ivTopBg.setVisibility(View.VISIBLE);
            GlideHelper.with(ivTopBg).load(article.getArticle_pic()).into(ivTopBg);
        } else {
            // GONE rather than INVISIBLE, so the header collapses with no blank band. A recycled
            // holder that previously showed a cover is hidden again here.
            ivTopBg.setVisibility(View.GONE);
        }
        tvTitle.setText(article.getTitle());
        tvReporter.setText(article.getAuthor());
        // The pattern uses HH, a 24-hour clock, so an afternoon time prints as 15:30 rather than
        // 3:30. The device's default time zone applies.
        tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", article.getPublished_at()));
    }
}
