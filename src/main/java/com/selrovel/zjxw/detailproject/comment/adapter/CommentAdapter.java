/*
 * Fills a RecyclerView with comments from CommentRefreshBean pages and loads more through a
 * load-more footer. setData replaces the list and sets the footer state. When the footer asks for
 * more, onResponse sends a CommentList request keyed by sourceId and the last held sort number,
 * and bind appends the page that comes back. The adapter registers itself with RequestTracker on
 * every setData and tags its requests with itself.
 */
package com.selrovel.zjxw.detailproject.comment.adapter;

import android.view.ViewGroup;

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

public class CommentAdapter extends BaseListAdapter2 implements DataCallback<CommentRefreshBean> {
    private final FooterLoadMore<CommentRefreshBean> footer;
    private String sourceId;
    private boolean showHot;
    private DraftDetailBean draft;

    public CommentAdapter(CommentRefreshBean data, ViewGroup parent, String sourceId, boolean showHot, DraftDetailBean draft) {
        // Starts with no items. The footer must be created and added before setData, because
        // setData calls footer.setState.
        super(null);
        footer = new FooterLoadMore<>(parent, this);
        addFixedFooter(footer.view);
        this.sourceId = sourceId;
        this.showHot = showHot;
        setData(data);
        this.draft = draft;
    }

    public void setData(CommentRefreshBean data) {
        register();
        // Footer state is 2 for a null or empty page and 0 otherwise; bind reports the same code 2
        // through stateListener.
        footer.setState(isEmpty(data) ? 2 : 0);
        setItems(data != null ? data.getComments() : null);
    }

    public void addHotComments(List<HotCommentsBean> data) {
        // Appends to the current items and then does a full notifyDataSetChanged rather than a
        // ranged insert.
        addItems(data, false);
        notifyDataSetChanged();
    }

    /**
     * True for a null bean, a null comment list or an empty one.
     */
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
        if (isEmpty(data)) {
            // This reports state 2 but does not return, so a non-null bean still goes on to
            // addHotComments.
            stateListener.onStateChanged(2);
        }
        if (data != null) {
            addHotComments(data.getComments());
        }
    }

    @Override
    public void onResponse(ApiCallback<CommentRefreshBean> callback) {
        // The next page is requested after the last held sort number; the cursor is null when no
        // HotCommentsBean is held.
        new CommentList(callback, showHot).setTag(this).exe(sourceId, findLastSortNumber());
    }

    /**
     * Scans from the last data item backward and returns the sort number of the first
     * HotCommentsBean found; for example, with three items where only index 1 is one, it checks
     * index 2 and then returns index 1's value. Returns null when the list is empty or has none.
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
        // position is an adapter position, so removal uses the mapped data index while the
        // notification uses the adapter position.
        getItems().remove(getDataPosition(position));
        notifyItemRemoved(position);
    }

}
