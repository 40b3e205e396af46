/*
 * Binds one HotCommentsBean into a comment row and handles the row's clicks. setupView rewrites
 * every view on each bind, so a recycled row keeps nothing from its previous comment. onClick
 * starts a like or delete request. On success it touches the views only if the holder still shows
 * the same bean, because the row may have been rebound in the meantime. A delete updates whichever
 * owner it finds: a CommentHeaderAdapter, a CommentAdapter, or else a hosting NewsDetailActivity,
 * which reloads. A reply opens a CommentWindowDialog with this comment as its parent.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.CommentDelete;
import com.selrovel.zjxw.detailproject.api.CommentLike;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.bean.HotCommentsBean;
import com.selrovel.zjxw.detailproject.comment.adapter.CommentAdapter;
import com.selrovel.zjxw.detailproject.comment.adapter.CommentHeaderAdapter;
import com.selrovel.zjxw.detailproject.nomaldetail.NewsDetailActivity;

import butterknife.ButterKnife;

/**
 * 评论条目：头像、昵称、内容、时间、地点、被回复的评论；点赞、删除自己的评论、回复
 */
public class DetailCommentHolder extends BaseViewHolder2<HotCommentsBean> {

    RelativeLayout mLayReplay;
    RelativeLayout mLaycontainer;
    ImageView mImg;
    TextView mThumb;
    TextView mName;
    TextView mContent;
    TextView mTime;
    TextView mLocation;
    TextView mTvCommentLocation;
    TextView mDelete;
    RelativeLayout mReply;
    TextView mTvCommentContent;
    TextView mTvCommentSrc;
    TextView mTvDeleteTip;
    ImageView mIvHost;
    ImageView mIvGuest;
    RelativeLayout mLyComment;

    /**
     * sourceId is the id handed to the reply dialog, so replies go to the article it names.
     */
    private final String sourceId;
    private final String pageName;
    private final DraftDetailBean draft;

    public DetailCommentHolder(View itemView, String sourceId, String pageName, DraftDetailBean draft) {
        super(itemView);
        this.sourceId = sourceId;
        this.pageName = pageName;
        this.draft = draft;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        GlideHelper.with(mImg.getContext()).load(data.getPortrait_url()).into(mImg);
        mName.setText(data.getNick_name());
        mContent.setText(data.getContent());
        // Reads created_at as milliseconds since the epoch and shows only month, day and 24-hour
        // time.
        mTime.setText(DateFormat.format("MM-dd HH:mm", data.getCreated_at()));
        mLocation.setText(data.getLocation());
        // The location goes into both location views.
        mTvCommentLocation.setText(data.getLocation());
        mThumb.setText(String.valueOf(data.getLike_count()));
        // A liked comment shows the thumb as selected, and onClick also blocks a second like
        // request for it.
        mThumb.setSelected(data.isLiked());
        mDelete.setVisibility(data.isOwn() ? View.VISIBLE : View.GONE);
        mIvHost.setVisibility(data.isHost() ? View.VISIBLE : View.GONE);
        mIvGuest.setVisibility(data.isGuest() ? View.VISIBLE : View.GONE);
        // The quoted parent block shows when the parent is deleted or has text. If deleted, only
        // the tip shows and the text is cleared. If there is text and no deletion, the content and
        // nick name show. If neither, the block is hidden.
        boolean hasParent = data.isParent_deleted() || !TextUtils.isEmpty(data.getParent_content());
        mLyComment.setVisibility(hasParent ? View.VISIBLE : View.GONE);
        mTvDeleteTip.setVisibility(data.isParent_deleted() ? View.VISIBLE : View.GONE);
        // Passing null clears text left on this recycled view by an earlier bind.
        mTvCommentContent.setText(data.isParent_deleted() ? null : data.getParent_content());
        mTvCommentSrc.setText(data.isParent_deleted() ? null : data.getParent_nick_name());
    }

    /**
     * The reply branch casts the item's context to FragmentActivity, so the row has to sit in one;
     * otherwise a reply click throws ClassCastException.
     */
    public void onClick(View v) {
        // Clicks before any data is bound are ignored.
        if (data == null) return;
        int id = v.getId();
        if (id == R.id.tv_thumb_up) {
            // An already liked comment sends no request, so this row cannot raise the count twice.
            if (data.isLiked()) return;
            // Captures the current bean, because data may point to a different comment by the time
            // the callback runs.
            final HotCommentsBean bean = data;
            new CommentLike(new EmptyLifecycleCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The bean is updated even if the row was rebound, so the count is correct the
                    // next time that comment is shown. For example, 4 likes become 5 and liked
                    // turns true.
                    bean.setLiked(true);
                    bean.setLike_count(bean.getLike_count() + 1);
                    // Views are updated only if they still show this bean.
                    if (data != bean) return;
                    mThumb.setSelected(true);
                    mThumb.setText(String.valueOf(bean.getLike_count()));
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(AppUtils.getContext(), errMsg);
                }
            }).setTag(this).exe(data.getId());
        } else if (id == R.id.tv_delete) {
            final HotCommentsBean bean = data;
            new CommentDelete(new EmptyLifecycleCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    RecyclerView.Adapter adapter = getOwnerAdapter();
                    // NO_POSITION means the holder has no valid adapter position, for example
                    // because it was already removed; in that case, or if the row now shows
                    // another bean, nothing changes.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || data != bean) return;
                    // If the adapter is neither of the two types, the hosting NewsDetailActivity
                    // is reloaded instead. In any other host a successful delete leaves the row on
                    // screen.
                    if (adapter instanceof CommentHeaderAdapter) {
                        ((CommentHeaderAdapter) adapter).removeComment(position);
                    } else if (adapter instanceof CommentAdapter) {
                        ((CommentAdapter) adapter).removeComment(position);
                    } else if (itemView.getContext() instanceof NewsDetailActivity) {
                        //稿件详情页：重新加载热门评论和评论数
                        ((NewsDetailActivity) itemView.getContext()).loadData();
                    }
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(AppUtils.getContext(), errMsg);
                }
            }).setTag(this).exe(data.getId());
        } else if (id == R.id.ly_replay || id == R.id.ly_comment_reply) {
            //回复这条评论
            CommentWindowDialog.newInstance(new CommentDialogBean(sourceId, null).setParent(data.getId(), data.getNick_name()))
                    .show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "CommentWindowDialog");
        }
    }

    /**
     * Reaches the adapter through the RecyclerView parent of this row. When the parent is not a
     * RecyclerView it returns null, which sends the delete result to the NewsDetailActivity
     * branch.
     */
    private RecyclerView.Adapter getOwnerAdapter() {
        return itemView.getParent() instanceof RecyclerView ? ((RecyclerView) itemView.getParent()).getAdapter() : null;
    }
}
