/*
 * Binds the subject header row. setupView fills the title, summary, main picture and an optional
 * focus block from the article, and the activity supplies the tab adapter and the selected group
 * name afterwards. getTabBottom reports where the tab row ends, so the activity can decide when to
 * show its fixed tab copy.
 */
package com.selrovel.zjxw.detailproject.subject.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.constants.PlaceholderRes;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.bean.SpecialGroupBean;
import com.selrovel.zjxw.detailproject.subject.adapter.SpecialGroupAdapter;

/**
 * 专题头部: 题图、标题、导语、焦点图，以及分组页签和当前分组名
 */
public class HeaderSpecialHolder extends BaseViewHolder2<DraftDetailBean> {

    ImageView ivSubject;
    TextView tvTitle;
    TextView tvSummary;
    TextView mTvIndicator;
    RecyclerView mRecyclerTab;
    ImageView ivTopicPic;
    TextView tvTitle2;
    FrameLayout mLayoutFocus;
    LinearLayout mLayoutIndicator;
    ImageView mIvIndicator;

    public HeaderSpecialHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_special_header);
        ButterKnife.bind(this, itemView);
        // The tabs scroll horizontally inside the vertical list that holds this header.
        mRecyclerTab.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setupView() {
        DraftDetailBean.ArticleBean article = data.getArticle();
        tvTitle.setText(article.getTitle());
        tvSummary.setText(article.getSummary());
        // An empty or null summary hides the text view instead of leaving a blank line.
        tvSummary.setVisibility(TextUtils.isEmpty(article.getSummary()) ? View.GONE : View.VISIBLE);
        GlideHelper.with(ivSubject).load(article.getArticle_pic()).placeholder(PlaceholderRes.getPlaceholder()).centerCrop().into(ivSubject);
        // With no focus description the whole focus block is hidden, and neither its title nor its
        // image is set.
        if (TextUtils.isEmpty(article.getSubject_focus_description())) {
            mLayoutFocus.setVisibility(View.GONE);
        } else {
            tvTitle2.setText(article.getSubject_focus_description());
            GlideHelper.with(ivTopicPic).load(article.getSubject_focus_image()).placeholder(PlaceholderRes.getPlaceholder()).centerCrop().into(ivTopicPic);
        }
    }

    public void setTabAdapter(SpecialGroupAdapter adapter) {
        mRecyclerTab.setAdapter(adapter);
    }

    /**
     * The tabs show at most four characters of a name; the indicator shows the selected group in full.
     */
    public void setSelected(SpecialGroupBean bean) {
        mTvIndicator.setText(bean.getGroup_name());
    }

    /**
     * Position of the tab row's bottom within the list; the activity shows its fixed copy of the
     * tabs once this goes above the top.
     */
    public int getTabBottom() {
        // mRecyclerTab.getBottom is measured within its parent and itemView.getTop within the
        // list, so when the tab list sits directly in itemView the sum is the tab bottom in list
        // coordinates; for example, a top of −120 plus a bottom of 100 gives −20.
        return itemView.getTop() + mRecyclerTab.getBottom();
    }
}
