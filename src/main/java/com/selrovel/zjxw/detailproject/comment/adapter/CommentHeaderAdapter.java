/*
 * Runs the same paging flow as CommentAdapter and also keeps a title view and a comment-count
 * TextView in sync. commentCount starts from the constructor value and goes down on each
 * removeComment. updateCountView runs after setData, addHotComments and removeComment: it hides
 * both views when no data items are loaded, and otherwise shows the count, capped as "99999+".
 * CommentItemDivider depends on this adapter's header, footer and data-position mapping.
 */
package com.selrovel.zjxw.detailproject.comment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.CommentList;
import com.selrovel.zjxw.detailproject.bean.CommentRefreshBean;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.bean.HotCommentsBean;
import com.selrovel.zjxw.detailproject.holder.DetailCommentHolder;

import java.util.List;

/**
 * 新评论列表适配器
 */
public class CommentHeaderAdapter extends BaseListAdapter2 implements DataCallback<CommentRefreshBean> {

    private TextView countView;
    private View titleView;
    private final FooterLoadMore<CommentRefreshBean> footer;
    private String sourceId;
    private boolean showHot;
    private DraftDetailBean draft;

    /**
     * This is the total shown to the user, kept apart from the loaded items; for example, it can
     * be 120 while only 20 comments are loaded.
     */
    private int commentCount = 0;

    public CommentHeaderAdapter(CommentRefreshBean data, ViewGroup parent, View titleView, TextView countView,
                                String sourceId, boolean showHot, DraftDetailBean draft, int commentCount) {
        super(null);
        footer = new FooterLoadMore<>(parent, this);
        addFixedFooter(footer.view);
        this.titleView = titleView;
        this.countView = countView;
        // titleView and countView must be assigned before setData, because setData calls
        // updateCountView, which uses both.
        this.commentCount = commentCount;
        this.sourceId = sourceId;
        this.showHot = showHot;
        setData(data);
        this.draft = draft;
    }

    public void setData(CommentRefreshBean data) {
        register();
        // Footer state is 2 for a null or empty page and 0 otherwise, the same code that bind
        // passes to stateListener.
        footer.setState(isEmpty(data) ? 2 : 0);
        setItems(data != null ? data.getComments() : null);
        updateCountView();
    }

    public void addHotComments(List<HotCommentsBean> data) {
        addItems(data, false);
        // Refreshed here because the first appended page can move the list from empty to
        // non-empty, which changes the views' visibility.
        updateCountView();
        notifyDataSetChanged();
    }

    public boolean isEmpty(CommentRefreshBean data) {
        return data == null || data.getComments() == null || data.getComments().size() == 0;
    }

    public void register() {
        RequestTracker.getInstance().register(this);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DetailCommentHolder createHolder(ViewGroup parent, int viewType) {
        return new DetailCommentHolder(AppUtils.inflate5(R.layout.module_detail_item_comment, parent, false), sourceId, "评论页", draft);
    }

    @Override
    public void bind(CommentRefreshBean data, StateListener stateListener) {
        // This reports state 2 without returning, so a non-null bean still reaches addHotComments.
        if (isEmpty(data)) {
            stateListener.onStateChanged(2);
        }
        if (data != null) {
            addHotComments(data.getComments());
        }
    }

    @Override
    public void onResponse(ApiCallback<CommentRefreshBean> callback) {
        // Pages after the last held sort number, or after null when no HotCommentsBean is present.
        new CommentList(callback, showHot).setTag(this).exe(sourceId, findLastSortNumber());
    }

    /**
     * Scans backward from the last data item to the nearest HotCommentsBean and returns its sort
     * number; it returns null when none is found.
     */
    private Long findLastSortNumber() {
        int count = getDataCount();
        if (count > 0) {
            int i = 1;
            while (count - i >= 0) {
                Object item = getItem(count - i);
                if (item instanceof HotCommentsBean) {
                    return (((HotCommentsBean) item).getSort_number());
                }
                i++;
            }
        }
        return null;
    }

    public void removeComment(int position) {
        // Removes by mapped data index but notifies by adapter position.
        getItems().remove(getDataPosition(position));
        // Decrements the total, for example from 120 to 119, so the label then reads "119条评论".
        commentCount--;
        updateCountView();
        notifyItemRemoved(position);
    }

    public void setCommentCount(int commentCount) {
        // Only stores the value; the text changes on the next updateCountView call.
        this.commentCount = commentCount;
    }

    //更新评论条数
    private void updateCountView() {
        // Visibility depends on the number of loaded items, not on commentCount.
        if (getDataCount() == 0) {
            titleView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            // For example, 100000 shows the capped "99999+" text, while 99999 shows the exact
            // number.
            if(commentCount > 99999){
                countView.setText("99999+条评论");
            }else {
                countView.setText(commentCount + "条评论");
            }
            ((TextView) titleView).setText(AppUtils.getString2(R.string.module_detail_new_comment));
        }
    }
}
