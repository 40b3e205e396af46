/*
 * Binds the header row of an article detail page from the wrapped article. On a click, it opens
 * the channel page through Router when the article has a channel id.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

import butterknife.ButterKnife;

/**
 * 详情页头部：头图、标题、记者、频道、时间、阅读数
 */
public class NewsDetailTitleHolder extends BaseViewHolder2<DraftDetailBean> {

    ImageView mIvTopBg;
    TextView mTvTitle;
    TextView mTvReporter;
    TextView mTvChannelName;
    TextView mTvTime;
    TextView mTvReadNum;

    public NewsDetailTitleHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_layout_top);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        DraftDetailBean.ArticleBean article = data.getArticle();
        // With no article_pic the picture view is hidden rather than left blank, so the header
        // drops that space.
        if (!TextUtils.isEmpty(article.getArticle_pic())) {
            mIvTopBg.setVisibility(View.VISIBLE);
            GlideHelper.with(mIvTopBg.getContext()).load(article.getArticle_pic()).into(mIvTopBg);
        } else {
            mIvTopBg.setVisibility(View.GONE);
        }
        mTvTitle.setText(article.getTitle());
        mTvReporter.setText(article.getAuthor());
        mTvChannelName.setText(article.getChannel_name());
        // Shows the full date with 24-hour time, whereas comment rows show no year.
        mTvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", article.getPublished_at()));
        // Appends the read suffix to the count, so 1024 shows as 1024阅读.
        mTvReadNum.setText(article.getRead_count() + "阅读");
    }

    //点击频道进入频道页
    public void onClick(View v) {
        // Skipped when no data is bound or the channel id is empty. Otherwise the id travels both
        // as a bundle extra and as the channel_id query parameter of the path.
        if (data != null && !TextUtils.isEmpty(data.getArticle().getChannel_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("channel_id", data.getArticle().getChannel_id());
            bundle.putString("channel_name", data.getArticle().getChannel_name());
            Router.with(v.getContext()).setExtras(bundle).toPath("/news/ChannelActivity?channel_id=" + data.getArticle().getChannel_id());
        }
    }
}
