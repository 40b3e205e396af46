/*
 * Shows recommended items in one layout chosen for the whole list by layoutType. A value of 0
 * gives picture rows and 1 gives text-only rows, and each holder fills its views from the
 * RecommendBean in setupView.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.RecommendBean;

import java.util.List;

public class LocalRecommendAdapter extends BaseListAdapter2<RecommendBean> {
    /**
     * Fixed at construction; for 0 and 1 every position gets the same view type.
     */
    private int layoutType;

    public LocalRecommendAdapter(List<RecommendBean> items, int layoutType) {
        super(items);
        this.layoutType = layoutType;
    }

    /**
     * Other layoutType values fall back to the base type, and createDataViewHolder returns null
     * for any type but 0 and 1.
     */
    @Override
    public int getDataViewType(int position) {
        if (layoutType == 0) {
            return 0;
        } else if (layoutType == 1) {
            return 1;
        }
        return super.getDataViewType(position);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = viewType == 0 ? new PicViewHolder(parent, R.layout.module_news_item_local_recommend_pic) :
                viewType == 1 ? new TextViewHolder(parent, R.layout.module_news_item_local_recommend_text) : null;
        // 条目布局为头部横排而写（0dp 宽加权重），放进表格时占满一格
        if (holder != null) holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    /**
     * Looks up the title view on every bind rather than caching it.
     */
    static class TextViewHolder extends BaseViewHolder2<RecommendBean> {

        public TextViewHolder(@NonNull ViewGroup parent, int layoutIds) {
            super(parent, layoutIds);
        }

        @Override
        public void setupView() {
            RecommendBean bean = getData();
            TextView textView = (TextView) itemView.findViewById(R.id.local_recommend_text_title);
            textView.setText(bean.getTitle());
        }
    }

    static class PicViewHolder extends BaseViewHolder2<RecommendBean> {

        public PicViewHolder(@NonNull ViewGroup parent, int layoutIds) {
            super(parent, layoutIds);
        }

        /**
         * The image loads from pic_url into a circle, with the placeholder shown until it arrives.
         * Glide keys the request to the ImageView, so a recycled row replaces the earlier load.
         */
        @Override
        public void setupView() {
            RecommendBean bean = getData();
            TextView textView = (TextView) itemView.findViewById(R.id.local_recommend_pic_title);
            textView.setText(bean.getTitle());
            ImageView imageView = (ImageView) itemView.findViewById(R.id.local_recommend_pic_icon);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.module_news_local_recommend_placeholder);
            options.centerCrop();
            options.circleCrop();
            Glide.with(imageView).load(bean.getPic_url()).apply(options).into(imageView);
        }
    }
}
