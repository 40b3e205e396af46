/*
 * Shows one officer's article list and pages in more of it through a load-more footer. The
 * constructor gives the footer this adapter as its data callback, then refresh fills the first
 * page. onResponse builds the next request from the officer id and the sort number of the last
 * loaded article, and bind appends the returned articles or reports state 2 when nothing came
 * back.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.adapter;

import android.view.ViewGroup;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.FooterLoadMore;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;
import com.selrovel.zjxw.detailproject.api.OfficerInfo;
import com.selrovel.zjxw.detailproject.bean.ArticleItemBean;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;

/**
 * @describe 文章列表展示Adapter描述
 */

public class OfficalArticleAdapter extends NewsBaseAdapter implements DataCallback<OfficalDetailBean> {

    private String officerId;
    private final FooterLoadMore<OfficalDetailBean> footerLoadMore;

    public OfficalArticleAdapter(OfficalDetailBean oficalList, ViewGroup recyclerView,String officerId) {
        super(null);
        this.officerId = officerId;
        // The footer is built before refresh runs because refresh sets its state.
        footerLoadMore = new FooterLoadMore<>(recyclerView, this);
        addFixedFooter(footerLoadMore.view);
        refresh(oficalList);
    }

    /**
     * 刷新数据
     */
    public void refresh(OfficalDetailBean oficalList) {
        register();
        // State 2 when the bean, its officer or its article list is null or empty, else 0.
        footerLoadMore.setState((isEmpty(oficalList)) ? 2 : 0);
        // Replaces all items; any null link in the officer or article-list chain gives null items.
        setItems(oficalList != null && oficalList.getOfficer() != null && oficalList.getOfficer().getArticle_list() !=null ? oficalList.getOfficer().getArticle_list() : null);
    }

    public boolean isEmpty(OfficalDetailBean oficalList){
        return   oficalList == null || oficalList.getOfficer() == null ||  oficalList.getOfficer().getArticle_list() == null || oficalList.getOfficer().getArticle_list().size() == 0;
    }


    /**
     * 注册
     */
    public void register() {
        RequestTracker.getInstance().register(this);
    }

    @Override
    public void bind(OfficalDetailBean oficalList, StateListener stateListener) {
        if (isEmpty(oficalList)) {
            stateListener.onStateChanged(2);
        }

        // Appends only a non-empty page; an empty one was already reported through the listener
        // above.
        if (oficalList != null && oficalList.getOfficer() != null && oficalList.getOfficer().getArticle_list() !=null  &&  oficalList.getOfficer().getArticle_list().size() > 0) {
            addItems(oficalList.getOfficer().getArticle_list(), true);
        }
    }

    @Override
    public void onResponse(ApiCallback<OfficalDetailBean> callback) {
        new OfficerInfo(callback).setTag(this)
                .exe(officerId, getLastSortNumber());
    }


    /**
     * 获取最后一条文章的 sort_number
     */
    private long getLastSortNumber() {
        // Scans backwards from the last data position to 0, skipping non-article items. With 3
        // items whose last is not an ArticleItemBean, position 2 and then position 1 are checked.
        // It returns -1 when no article is found or the list is empty.
        int count = getDataCount();
        if (count > 0) {
            for (int i = 1; count - i >= 0; i++) {
                Object object = getItem(count - i);
                if (object instanceof ArticleItemBean) {
                    ArticleItemBean bean = (ArticleItemBean) object;
                    return bean.getSort_number();
                }
            }
        }
        return -1;
    }
}
