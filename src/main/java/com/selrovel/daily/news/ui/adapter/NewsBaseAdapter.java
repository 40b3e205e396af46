/*
 * Maps each feed item to one of ten internal view types and builds the matching holder for it.
 * getDataViewType looks at the item at a position, first by doc_type and then by list_style for
 * ordinary articles. createDataViewHolder turns that type back into a holder. Column widgets get
 * their own type, and anything unrecognised ends up with the plain text holder.
 */
package com.selrovel.daily.news.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.ui.holder.LiveArticleHolder;
import com.selrovel.daily.news.ui.holder.NewsActivityHolder;
import com.selrovel.daily.news.ui.holder.NewsColumnHolder;
import com.selrovel.daily.news.ui.holder.NewsLargeImageHolder;
import com.selrovel.daily.news.ui.holder.NewsMultiImageHolder;
import com.selrovel.daily.news.ui.holder.NewsSpecialHolder;
import com.selrovel.daily.news.ui.holder.NewsTextHolder;
import com.selrovel.daily.news.ui.holder.NewsTextImageHolder;
import com.selrovel.daily.news.ui.holder.VideoArticleHolder;

import java.util.List;

/**
 * 新闻首页基础适配器
 */

public class NewsBaseAdapter extends BaseListAdapter2 {

    /**
     * These are adapter-side view type ids, not doc_type values. For example, doc_type 8 maps to
     * TYPE_LIVE (9) and doc_type 9 maps to TYPE_VIDEO (8).
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE_TEXT = 2;
    private static final int TYPE_MULTI_IMAGE = 3;
    private static final int TYPE_LARGE_IMAGE = 4;
    private static final int TYPE_ACTIVITY = 5;
    private static final int TYPE_ACTIVITY_ALT = 6;
    private static final int TYPE_SPECIAL = 7;
    private static final int TYPE_VIDEO = 8;
    private static final int TYPE_LIVE = 9;
    private static final int TYPE_COLUMN = 10;

    public NewsBaseAdapter(List data) {
        super(data);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        switch (viewType) {
            case TYPE_TEXT:
                holder = new NewsTextHolder(parent);
                break;
            case TYPE_IMAGE_TEXT:
                holder = new NewsTextImageHolder(parent);
                break;
            case TYPE_MULTI_IMAGE:
                holder = new NewsMultiImageHolder(parent);
                break;
            case TYPE_LARGE_IMAGE:
                holder = new NewsLargeImageHolder(parent);
                break;
            // Both activity types share one holder, and only the returned type id differs.
            case TYPE_ACTIVITY:
            case TYPE_ACTIVITY_ALT:
                holder = new NewsActivityHolder(parent);
                break;
            case TYPE_SPECIAL:
                holder = new NewsSpecialHolder(parent);
                break;
            case TYPE_VIDEO:
                holder = new VideoArticleHolder(parent);
                break;
            case TYPE_LIVE:
                holder = new LiveArticleHolder(parent);
                break;
            case TYPE_COLUMN:
                holder = new NewsColumnHolder(parent);
                break;
            default:
                holder = new NewsTextHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) item;
            // doc_type values 5 to 9 pick a dedicated layout whatever the list_style. Every other
            // doc_type is laid out by list_style.
            switch (bean.getDoc_type()) {
                case 6:
                    return TYPE_ACTIVITY;
                case 7:
                    return TYPE_ACTIVITY_ALT;
                case 8:
                    return TYPE_LIVE;
                case 9:
                    return TYPE_VIDEO;
                case 5:
                    return TYPE_SPECIAL;
                default:
                    // list_style 2 gives image-with-text, 3 gives multi-image, 4 gives large
                    // image, and any other value gives plain text. For example, doc_type 1 with
                    // list_style 3 yields TYPE_MULTI_IMAGE and so a NewsMultiImageHolder.
                    int listStyle = bean.getList_style();
                    return (listStyle == 2) ? TYPE_IMAGE_TEXT :
                            (listStyle == 3) ? TYPE_MULTI_IMAGE :
                                    (listStyle == 4) ? TYPE_LARGE_IMAGE : TYPE_TEXT;
            }
        } else if (item instanceof ColumnWidget) {
            return TYPE_COLUMN;
        }
        // 0 matches no case in createDataViewHolder, so items that are neither articles nor column
        // widgets fall to its default text holder.
        return 0;
    }
}
