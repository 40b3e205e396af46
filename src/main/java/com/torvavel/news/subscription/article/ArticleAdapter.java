/*
 * Picks the row holder for each list item and builds it. getDataViewType turns an item into one of
 * the TYPE_ constants, using its class and, for an ArticleItemBean, its doc_type and list_style.
 * createDataViewHolder then turns that constant into a holder. Both switches rely on the same
 * constants, so a new row kind needs a constant, a branch in each switch and a holder. replaceData
 * swaps the whole item list and redraws it.
 */
package com.torvavel.news.subscription.article;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.ui.adapter.NewsBaseAdapter;
import com.selrovel.daily.news.ui.holder.NewsActivityHolder;
import com.selrovel.daily.news.ui.holder.NewsColumnHolder;
import com.selrovel.daily.news.ui.holder.NewsLargeImageHolder;
import com.selrovel.daily.news.ui.holder.NewsMultiImageHolder;
import com.selrovel.daily.news.ui.holder.NewsSpecialHolder;
import com.selrovel.daily.news.ui.holder.NewsTextHolder;
import com.selrovel.daily.news.ui.holder.NewsTextImageHolder;
import com.selrovel.daily.news.ui.holder.LiveArticleHolder;
import com.selrovel.daily.news.ui.holder.VideoArticleHolder;

import java.util.List;

/**
 * 文章适配器
 */

public class ArticleAdapter extends NewsBaseAdapter {


    /**
     * These are view-type keys: getDataViewType returns them and createDataViewHolder switches on
     * them, so each value must stay distinct. None of them is 0, which is the value returned for
     * an item of unknown class.
     */
    private static final int TYPE_TEXT = 1;

    private static final int TYPE_TEXT_IMAGE = 2;

    private static final int TYPE_MULTI_IMAGE = 3;

    private static final int TYPE_LARGE_IMAGE = 4;

    private static final int TYPE_ACTIVITY = 5;

    private static final int TYPE_ACTIVITY_LINK = 6;

    private static final int TYPE_SPECIAL = 7;

    private static final int TYPE_VIDEO = 8;

    private static final int TYPE_AUDIO = 9;

    private static final int TYPE_COLUMN = 10;

    private static final int TYPE_REDBOAT_TEXT = 11;

    private static final int TYPE_REDBOAT_IMAGE = 12;

    public ArticleAdapter(List itemList) {
        super(itemList);

    }

    /**
     * Clears the adapter's items, adds every given article, then calls notifyDataSetChanged so all
     * rows rebind; no per-item diff is made.
     */
    public void replaceData(List<ArticleResponse.DataBean.Article> areaNewsList) {
        getItems().clear();
        getItems().addAll(areaNewsList);
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 baseViewHolder2;
        switch (viewType) {
            case TYPE_TEXT:
                baseViewHolder2 = new NewsTextHolder(parent);
                break;

            case TYPE_TEXT_IMAGE:
                baseViewHolder2 = new NewsTextImageHolder(parent);
                break;

            case TYPE_MULTI_IMAGE:
                baseViewHolder2 = new NewsMultiImageHolder(parent);
                break;

            case TYPE_LARGE_IMAGE:
                baseViewHolder2 = new NewsLargeImageHolder(parent);
                break;

            // Both activity kinds, from doc_type 6 and 7, share one holder; they differ only in
            // their type value.
            case TYPE_ACTIVITY_LINK:
            case TYPE_ACTIVITY:
                baseViewHolder2 = new NewsActivityHolder(parent);
                break;

            case TYPE_SPECIAL:
                baseViewHolder2 = new NewsSpecialHolder(parent);
                break;

            case TYPE_VIDEO:
                baseViewHolder2 = new VideoArticleHolder(parent);
                break;

            case TYPE_AUDIO:
                baseViewHolder2 = new LiveArticleHolder(parent);
                break;
            case TYPE_COLUMN:
                baseViewHolder2 = new NewsColumnHolder(parent);
                break;
            case TYPE_REDBOAT_IMAGE:
                baseViewHolder2 = new RedBoatImageHolder(parent);
                break;
            case TYPE_REDBOAT_TEXT:
                baseViewHolder2 = new RedBoatTextHolder(parent);
                break;
            // Reached for 0 and any other unmapped value, so an item of unknown class still gets a
            // plain text row.
            default:
                baseViewHolder2 = new NewsTextHolder(parent);
                break;
        }
        return baseViewHolder2;
    }

    @Override
    public int getDataViewType(int position) {
        int viewType = 0;
        Object item = getItem(position);
        if (item instanceof ArticleItemBean) {
            ArticleItemBean bean = (ArticleItemBean) item;
            // doc_type 5 to 9 picks a row kind directly, and 10 picks a RedBoat row; for example
            // doc_type 10 with list_style 2 gives TYPE_REDBOAT_IMAGE, and any other list_style
            // gives TYPE_REDBOAT_TEXT.
            switch (bean.getDoc_type()) {
                case 5:
                    viewType = TYPE_SPECIAL;
                    break;
                case 6:
                    viewType = TYPE_ACTIVITY;
                    break;
                case 7:
                    viewType = TYPE_ACTIVITY_LINK;
                    break;
                case 8:
                    viewType = TYPE_AUDIO;
                    break;
                case 9:
                    viewType = TYPE_VIDEO;
                    break;
                case 10:
                    viewType = bean.getList_style() == 2 ? TYPE_REDBOAT_IMAGE : TYPE_REDBOAT_TEXT;
                    break;
                default:
                    // For all other doc_type values, list_style 2, 3 and 4 give text-image,
                    // multi-image and large-image rows, and any other value gives TYPE_TEXT; for
                    // example doc_type 1 with list_style 3 yields TYPE_MULTI_IMAGE, so a
                    // NewsMultiImageHolder is built.
                    int listStyle = bean.getList_style();
                    viewType = listStyle == 2 ? TYPE_TEXT_IMAGE : listStyle == 3 ?
                            TYPE_MULTI_IMAGE : listStyle == 4 ?
                            TYPE_LARGE_IMAGE : TYPE_TEXT;
                    break;
            }
        } else if (item instanceof ColumnWidget) {
            // Column widgets get their own row whatever their fields hold.
            viewType = TYPE_COLUMN;
        }
        // Stays 0 when the item is neither an ArticleItemBean nor a ColumnWidget, including a null
        // item.
        return viewType;
    }
}
