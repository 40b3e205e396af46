/*
 * Section header row that shows the bound string. Tapping it opens the comment list of the draft
 * given at construction, passing the article's id (as a string), title and url as extras.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.nav.Router;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

import butterknife.ButterKnife;

/**
 * 分区标题带“查看全部”：打开稿件的评论列表
 */
public class NewsTextMoreHolder extends BaseViewHolder2<String> {

    TextView mTvRelated;
    TextView mTvAll;

    /**
     * Draft captured from the owning screen when the holder is created. It is read only at click
     * time, so it must hold an article by then.
     */
    private final DraftDetailBean draft;

    public NewsTextMoreHolder(ViewGroup parent, DraftDetailBean draft) {
        super(parent, R.layout.module_detail_text_more);
        ButterKnife.bind(this, itemView);
        this.draft = draft;
    }

    @Override
    public void setupView() {
        mTvRelated.setText(data);
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The numeric article id is sent as a string. The comment page receives the "id" extra as
        // a string from every screen shown here.
        bundle.putString("id", String.valueOf(draft.getArticle().getId()));
        bundle.putString("title", draft.getArticle().getTitle());
        bundle.putString("url", draft.getArticle().getUrl());
        Router.with(v.getContext()).setExtras(bundle).toPath("/detail/CommentActivity");
    }
}
