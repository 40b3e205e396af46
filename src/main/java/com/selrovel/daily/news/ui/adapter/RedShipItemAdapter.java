/*
 * Chooses between two RedShip article row layouts. getDataViewType returns image-text for
 * list_style 2 with pictures and text otherwise, and createDataViewHolder builds the holder for
 * that type.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.ui.holder.RedShipImageTextHolder;
import com.selrovel.daily.news.ui.holder.RedShipTextHolder;

import java.util.List;

public class RedShipItemAdapter extends BaseListAdapter2<ArticleItemBean> {

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE_TEXT = 2;

    public RedShipItemAdapter(List<ArticleItemBean> data) {
        super(data);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        switch (viewType) {
            case TYPE_TEXT:
                holder = new RedShipTextHolder(parent);
                break;
            case TYPE_IMAGE_TEXT:
                holder = new RedShipImageTextHolder(parent);
                break;
            default:
                holder = new RedShipTextHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) item;
            int listStyle = bean.getList_style();
            // The && short-circuits, so list_pics is read only for list_style 2 and must then be
            // non-null. For example, style 2 with no pictures falls back to TYPE_TEXT.
            return (listStyle == 2 && bean.getList_pics().size() > 0) ? TYPE_IMAGE_TEXT : TYPE_TEXT;
        }
        // Non-article items get 0, which createDataViewHolder's default case shows as text.
        return 0;
    }
}
