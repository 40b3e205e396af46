/*
 * Fills the title, host and guest lines of an overlay on a topic cover from a DraftDetailBean's
 * article, and fades or hides the whole overlay as the page collapses. The constructor keeps the
 * root view that setProgress, setExpanded and getHeight act on, and ButterKnife.bind runs there,
 * before any method touches the text fields.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

import butterknife.ButterKnife;

/**
 * 话题封面上的标题、主持人、嘉宾浮层
 */
public class OverlyHolder {

    TextView mTvTitle;
    TextView mTvHost;
    TextView mTvGuest;

    private final View rootView;

    public OverlyHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void bind(DraftDetailBean draft) {
        if (draft == null || draft.getArticle() == null) return;
        DraftDetailBean.ArticleBean article = draft.getArticle();
        mTvTitle.setText(article.getTitle());
        setLine(mTvHost, "主持人：", article.getTopic_host());
        setLine(mTvGuest, "嘉宾：", article.getTopic_guest());
    }

    private static void setLine(TextView view, String label, String text) {
        // A null or empty value hides the line with GONE so it takes no space; the label and text
        // are set either way.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(label + text);
    }

    //收起时浮层渐隐
    public void setProgress(float progress) {
        // Progress 0 leaves the overlay opaque and 1 makes it fully transparent; for example, 0.25
        // gives alpha 0.75.
        rootView.setAlpha(1 - progress);
    }

    //收起到顶时展开浮层
    public void setExpanded(boolean expanded) {
        rootView.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public int getHeight() {
        return rootView.getHeight();
    }
}
