/*
 * Chooses a row layout for each article in a column list from the article's doc_type.
 * getDataViewType turns 8 into TYPE_LIVE and 9 into TYPE_VIDEO, and createDataViewHolder builds
 * the matching holder. Every other view type gets the general holder.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.holder.BaseArticleHolder;
import com.selrovel.daily.news.ui.holder.ColumnGeneralHolder;
import com.selrovel.daily.news.ui.holder.ColumnLiveHolder;
import com.selrovel.daily.news.ui.holder.ColumnVideoHolder;

import java.util.List;

public class ArticleColumnAdapter extends BaseListAdapter2<ArticleItemBean> {
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_LIVE = 2;

    public ArticleColumnAdapter(List<ArticleItemBean> list) {
        super(list);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseArticleHolder holder;
        switch (viewType) {
            case TYPE_VIDEO:
                holder = new ColumnVideoHolder(parent);
                break;
            case TYPE_LIVE:
                holder = new ColumnLiveHolder(parent);
                break;
            default:
                holder = new ColumnGeneralHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * A null item or any other doc_type falls back to the base adapter's view type, which
     * createDataViewHolder treats as general unless it equals 1 or 2.
     */
    @Override
    public int getDataViewType(int position) {
        ArticleItemBean bean = getItem(position);
        if (bean != null) {
            int type = bean.getDoc_type();
            switch (type) {
                case 8:
                    return TYPE_LIVE;
                case 9:
                    return TYPE_VIDEO;
            }
        }
        return super.getDataViewType(position);
    }
}
