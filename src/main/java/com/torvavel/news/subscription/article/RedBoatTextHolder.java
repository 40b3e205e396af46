/*
 * Renders a text-only RedBoat row: the title is filled by bindListTag with no tag icon, and the
 * source line shows only when it has text.
 */
package com.torvavel.news.subscription.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.holder.BaseArticleHolder;

public class RedBoatTextHolder extends BaseArticleHolder {

    /**
     * Ids and layout use the fully qualified subscription R, because the plain name R here refers
     * to the imported cn.torvavel.news.user.R.
     */
    @BindView(com.torvavel.news.subscription.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.torvavel.news.subscription.R.id.tv_other)
    TextView tvOther;

    public RedBoatTextHolder(ViewGroup parent) {
        super(parent, com.torvavel.news.subscription.R.layout.module_redboat_item_text);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        if (data != null) {
            bindListTag(tvTitle, null);
            tvOther.setText(data.source);
            // Checks the TextView's text rather than data.source, so a null source and an empty
            // source both hide the line.
            tvOther.setVisibility(TextUtils.isEmpty(tvOther.getText()) ? View.GONE : View.VISIBLE);
        }
    }
}
