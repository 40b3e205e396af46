/*
 * Builds the top header of a topic page that sits inside a RecyclerView and drives a collapsing
 * effect from scrolling. bindDraft passes the draft to the top bar and to both overlay holders. It
 * then either shows a cover image in a full-height header, or hides the cover, shrinks the header
 * to its content and pushes the list below the top bar. While the header is attached, a scroll
 * listener turns its offset into a 0–1 progress that it sends to the bars and to the visibility
 * controller. The three setters must run before bindDraft or any scroll, because both paths use
 * those fields without null checks.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;

/**
 * 专题上半部分
 */
public class HeaderTopicTop extends BaseHolder implements View.OnAttachStateChangeListener, View.OnLayoutChangeListener {


    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    private DraftDetailBean.ArticleBean article;


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Starts at -1, outside the clamped 0..1 range, so the first scroll event always sends a
        // value.
        float lastProgress = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // How far the header can scroll before the top bar and fixed overlay cover what is
            // left of it; for example, a 600px header, 100px overlay and 80px bar give 420.
            int move = view.getHeight() - fixedOverlyHolder.getHeight() - topBarHolder.getHeight();

            float offsetPercent = 1;
            // When the header is no taller than the two bars, move is zero or negative and
            // progress stays 1, which counts as fully collapsed.
            if (move > 0) {
                // The header's top goes negative as it scrolls up: a top of -210 with a move of
                // 420 gives 0.5.
                offsetPercent = (-1f * view.getTop()) / move;
            }
            float progress = Math.min(1, Math.max(0, offsetPercent));

            // Only a changed value is pushed to the holders, so scroll events that don't change
            // progress do no work.
            if (lastProgress != progress) {
                lastProgress = progress;

                topBarHolder.setProgress(lastProgress);
                fixedOverlyHolder.setProgress(lastProgress);

                overlyHolder.setExpanded(progress == 1);

                // The controller's threshold is divided by the list height to get a fraction, and
                // the top bar shows once progress passes it.
                float thresholdPercent = visibilityController.getThreshold() / recyclerView.getHeight();

                visibilityController.setTopBarVisible(progress > thresholdPercent);
            }
        }
    };

    private TopBarHolder topBarHolder;
    private OverlyHolder fixedOverlyHolder;
    private OverlyHolder overlyHolder;
    private TopBarVisibility visibilityController;
    private RecyclerView recyclerView;

    public HeaderTopicTop(RecyclerView parent) {
        super(parent, R.layout.module_detail_activity_top);
        ButterKnife.bind(this, view);

        // The fixed overlay wraps a view inside this header's own layout, while the other overlay
        // comes in through setOverlyHolder.
        fixedOverlyHolder = new OverlyHolder(findView(R.id.layout_fixed));

        // Attach and detach callbacks add and remove the scroll listener on the parent list, which
        // is kept for that purpose.
        view.addOnAttachStateChangeListener(this);
        recyclerView = parent;

    }


    public void bindDraft(DraftDetailBean draftBean) {

        // The children are bound before the null checks, so they also receive a null draft.
        this.topBarHolder.bind(draftBean);
        this.overlyHolder.bind(draftBean);
        this.fixedOverlyHolder.bind(draftBean);

        if (draftBean == null) return;
        DraftDetailBean.ArticleBean artlice = draftBean.getArticle();
        if (artlice == null) return;

        this.article = artlice;
        // The listener is removed first so that repeated binds don't stack duplicate
        // registrations.
        this.topBarHolder.rootView.removeOnLayoutChangeListener(this);

        if (TextUtils.isEmpty(artlice.getArticle_pic())) {
            mIvCover.setVisibility(View.GONE);

            // rootview 变化
            this.topBarHolder.rootView.addOnLayoutChangeListener(this);
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, topBarHolder.getHeight(), 0, 0);
            // Without a cover, the header wraps its content, and the list's top margin follows the
            // top bar's height through onLayoutChange.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            visibilityController.setCoverAbsent(true);


        } else {

            visibilityController.setCoverAbsent(false);

            mIvCover.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
            // With a cover, the header fills the parent and the list's top margin is cleared.
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            GlideHelper.with(mIvCover).load(artlice.getArticle_pic()).apply(GlideOptions.getPrimaryOptions()).into(mIvCover);
        }
    }


    public void setTopBarHolder(TopBarHolder topBarHolder) {

        this.topBarHolder = topBarHolder;
    }

    public void setOverlyHolder(OverlyHolder overlyHolder) {
        this.overlyHolder = overlyHolder;
    }

    public void setVisibilityController(TopBarVisibility visibilityController) {
        this.visibilityController = visibilityController;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing before adding keeps exactly one registration when the view is attached again.
        recyclerView.removeOnScrollListener(this.scrollListener);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, bottom - top, 0, 0);
    }

}
