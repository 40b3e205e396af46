/*
 * Shows up to four round recommendation pictures for a local channel plus a "more" entry, or
 * collapses the root when fewer than three items arrive. setData sizes the root, rebuilds the
 * container's children and keeps the channel and list for clicks. onClick tells the entries apart
 * by the type of the view's tag. A String tag routes to the full recommend page with the whole
 * list, a RecommendBean tag routes to that item, and each branch sends its own analytics event.
 */
package com.selrovel.daily.news.ui.holder;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ChannelBean;
import com.selrovel.daily.news.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

public class LocalRecommendPicHolder extends BaseHolder implements View.OnClickListener {
    private ViewGroup container;
    private View moreView;

    /**
     * Updated only on the shown branch, and passed whole to the more page.
     */
    private List<RecommendBean> recommendList;
    /**
     * Set on every setData call, including the collapsed case; onClick reads its id and name, so
     * setData must run before any click.
     */
    private ChannelBean channel;

    public LocalRecommendPicHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    public void setData(ChannelBean bean, List<RecommendBean> data) {
        this.channel = bean;
        // With 2 items the height becomes 0. If the root has no params yet, new 0-by-0 params are
        // set, so the width collapses too, and the container is left untouched.
        if (data == null || data.size() < 3) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = 0;
            } else {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            view.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setLayoutParams(params);

            this.container = (ViewGroup) findView(R.id.local_pic_recommend_container);
            // The more view is found before the container is cleared and then re-added as its only
            // child, so it survives removeAllViews.
            this.moreView = container.findViewById(R.id.local_pic_recommend_all);
            Resources res = moreView.getResources();
            // Storing the link as the tag is what lets onClick tell the more view, with a String
            // tag, from an item, with a RecommendBean tag.
            String url = new Uri.Builder().scheme(res.getString(R.string.ltj_scheme))
                    .authority(res.getString(R.string.ltj_host))
                    .path("/news/local/recommend/all")
                    .appendQueryParameter("type", "pic").toString();
            moreView.setTag(url);
            moreView.setOnClickListener(this);

            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(moreView);

            // With 6 items, the first 4 are shown with the more view. With 3 or 4 items, all are
            // shown and the more view is hidden.
            int size = data.size();
            if (size > 4) {
                moreView.setVisibility(View.VISIBLE);
                addItems(data,4);
            } else {
                moreView.setVisibility(View.GONE);
                addItems(data, size);
            }

            this.recommendList = data;
        }
    }

    private void addItems(List<RecommendBean> data, int size) {
        for (int i = 0; i < size; i++) {
            View view = inflate(R.layout.module_news_item_local_recommend_pic, container, false);
            view.setTag(data.get(i));
            view.setOnClickListener(this);
            ((TextView) view.findViewById(R.id.local_recommend_pic_title))
                    .setText(data.get(i).getTitle());
            ImageView iv = view.findViewById(R.id.local_recommend_pic_icon);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.module_news_local_recommend_placeholder);
            options.centerCrop();
            options.circleCrop();
            Glide.with(iv).load(data.get(i).getPic_url()).apply(options).into(iv);
            // Inserting at index i pushes the more view, which starts at index 0, one place right
            // each time, so after 4 items it sits last at index 4.
            container.addView(view, i);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof String) {
            Bundle bundle = new Bundle();
            // The cast needs the list given to setData to be an ArrayList of Parcelable items; the
            // full list is passed, not only the four shown.
            bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) recommendList);
            bundle.putString("channel_id", channel.getId());
            bundle.putString("channel_name", channel.getName());
            Router.with(v.getContext()).setExtras(bundle).to((String) tag);

            String id = channel.getId();
            String name = channel.getName();
            Analytics.newBuilder(v.getContext(),"300004","300004","AppTabClick",false)
                    .setClassifyId(id)
                    .setClassifyName(name)
                    .setPageType("本地页面")
                    .setEventName("点击全部进入推荐位汇总页面")
                    .putPageType("本地页面")
                    .putClickTabName("全部")
                    .build()
                    .send();
        } else if (tag instanceof RecommendBean) {
            RecommendBean bean = (RecommendBean) tag;
            String url = new Uri.Builder().scheme(v.getContext().getString(R.string.ltj_scheme))
                    .authority(v.getContext().getString(R.string.ltj_host))
                    .path("/news/local/recommend/list")
                    .appendQueryParameter("id", String.valueOf(bean.getId()))
                    .appendQueryParameter("title", bean.getTitle()).build().toString();
            // The item's own url wins; when it is empty or null, the list link built from its id
            // and title is used.
            Router.with(v.getContext()).to(TextUtils.isEmpty(bean.getUrl()) ? url : bean.getUrl());

            Analytics.newBuilder(v.getContext(),"300003","300003","RecommendAreaClick",false)
                    .setObjectId(bean.getId())
                    .setObjectName(bean.getTitle())
                    .setClassifyId(channel.getId())
                    .setClassifyName(channel.getName())
                    .setPageType("本地页面")
                    .setEventName("点击推荐位内容")
                    .setOtherInfo(Analytics.newParams().put("url",bean.getUrl()).toString())
                    .putSelfChannelId(channel.getId())
                    .putChannelName(channel.getName())
                    .putPageType("本地页面")
                    .putPubUrl(bean.getUrl())
                    .putRecommendContentId(String.valueOf(bean.getId()))
                    .putRecommendContentTitle(bean.getTitle())
                    .build()
                    .send();
        }
    }
}
