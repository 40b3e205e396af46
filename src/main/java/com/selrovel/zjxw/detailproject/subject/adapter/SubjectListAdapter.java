/*
 * Shows a subject's article list with a fixed load-more footer and fetches more articles after the
 * last one shown. The constructor adds the footer and then calls updateData. updateData registers
 * with RequestTracker, sets the footer state and replaces the items. FooterLoadMore receives this
 * adapter as its DataCallback. onResponse starts a SubjectGroupList request using requestTag and
 * the last item's sort number, and bind appends the articles that come back.
 */
package com.selrovel.zjxw.detailproject.subject.adapter;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;
import com.selrovel.zjxw.detailproject.api.SubjectGroupList;
import com.selrovel.zjxw.detailproject.bean.SubjectListBean;

public class SubjectListAdapter extends NewsBaseAdapter implements DataCallback<SubjectListBean> {
    private String requestTag;
    private FooterLoadMore footerLoadMore;

    public SubjectListAdapter(SubjectListBean listBean, ViewGroup parent, String requestTag) {
        super(null);
        this.requestTag = requestTag;
        // The footer must exist before updateData runs, because updateData sets its state.
        footerLoadMore = new FooterLoadMore<>(parent, this);
        addFixedFooter(footerLoadMore.view);
        updateData(listBean);
    }


    public void updateData(SubjectListBean listBean) {
        register();
        // State 2 is used when the list is null, its article list is null, or it holds no
        // articles; any other list gets state 0.
        footerLoadMore.setState(isListEmpty(listBean) ? 2 : 0);
        setItems(null != listBean ? listBean.getArticle_list() : null);
    }

    private boolean isListEmpty(SubjectListBean listBean) {
        return null == listBean || null == listBean.getArticle_list() || listBean.getArticle_list().size() == 0;
    }

    @Override
    public void bind(SubjectListBean listBean, StateListener stateListener) {
        if (null != listBean) addItems(listBean.getArticle_list(), true);
        // An empty or null page sets the footer to state 2, as in updateData.
        if (isListEmpty(listBean)) footerLoadMore.setState(2);
    }

    @Override
    public void onResponse(ApiCallback callback) {
        // The sort number passed as the cursor may be null, as described for getLastSortNumber.
        new SubjectGroupList(callback).setTag(this).exe(requestTag, getLastSortNumber());
    }

    public void register() {
        com.selrovel.core.common.task.RequestTracker.get().register(this);
    }

    /**
     * Reads the last data item, for example index 2 when there are three items, and returns its
     * sort number. It returns null when there are no items or the last one is not an
     * ArticleItemBean.
     */
    private Long getLastSortNumber() {
        Long topGroupID = null;
        int i = getDataCount();
        if (i >0) {
            Object item = getItem(i-1);
            if (item instanceof ArticleItemBean) {
                topGroupID = ((ArticleItemBean) item).getSort_number();
            }
        }
        return topGroupID;
    }
}
