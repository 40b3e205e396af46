/*
 * Shows a local-channel block of text recommendations. bindChannel either collapses the block or
 * shows up to four title rows plus an "all" button, and it stores the channel and list that
 * onClick reads later. The button and every row use this holder as click listener and carry their
 * target in the view tag: a String route for the button and a RecommendBean for a row. onClick
 * tells them apart by tag type. onClick depends on bindChannel having run past its early return,
 * because it reads channel and recommends.
 */
package com.selrovel.daily.news.ui.holder;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ChannelBean;
import com.selrovel.daily.news.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

import cn.torvavel.news.analytics.Analytics;

public class LocalRecommendTextHolder extends BaseHolder implements View.OnClickListener {
    private ChannelBean channel;
    private ViewGroup container;
    private View allButton;
    private List<RecommendBean> recommends;

    public LocalRecommendTextHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    public void bindChannel(ChannelBean bean, List<RecommendBean> datas){
        this.channel = bean;
        // A null list or one with fewer than three items collapses the holder to zero height
        // instead of hiding it, so a recycled holder that showed items earlier takes no space. A
        // holder with no LayoutParams gets a fresh 0×0 set.
        if(datas == null || datas.size() < 3){
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = 0;
            } else {
                layoutParams = new ViewGroup.LayoutParams(0, 0);
            }
            this.view.setLayoutParams(layoutParams);
            return;
        }
        // Restores wrap-content height, which undoes a collapse left over from an earlier bind of
        // this recycled holder.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams!=null){
            layoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(layoutParams);
        this.container = (ViewGroup) findView(R.id.local_text_recommend_container);
        allButton = container.findViewById(R.id.local_text_recommend_all);
        Resources resources = allButton.getResources();
        // The summary-page route is built from string resources plus a fixed path and type=text.
        // It is stored as the button tag, which is how onClick recognises the button by its String
        // tag.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(resources.getString(R.string.ltj_scheme))
                .authority(resources.getString(R.string.ltj_host))
                .path("/news/local/recommend/all")
                .appendQueryParameter("type", "text");
        allButton.setTag(builder.toString());
        allButton.setOnClickListener(this);
        if (datas ==null || datas.size()==0){
            view.setVisibility(View.GONE);
            return;
        }

        if(datas!=null){
            container.setVisibility(View.VISIBLE);
            // removeAllViews also detaches allButton, since it was found inside container, so the
            // button is re-added first. The rows then go in at indices 0 to limit-1 ahead of it;
            // for example, six items give rows at 0–3 and the button at 4.
            container.removeAllViews();
            container.addView(allButton);
            int limit;
            // The button shows only for more than four items; with three or four items every row
            // fits and the button is hidden.
            if (datas.size() > 4) {
                limit = 4;
                allButton.setVisibility(View.VISIBLE);
                addRecommendItems(datas, limit);
            } else {
                limit = datas.size();
                allButton.setVisibility(View.GONE);
                addRecommendItems(datas, limit);
            }
            // The whole list is kept, not just the shown rows, because the summary page receives
            // the full list.
            recommends = datas;
        }
    }

    /**
     * Inflates one row per index below limit, so limit must not exceed datas.size(). Each row is
     * tagged with its bean so onClick can route it.
     */
    private void addRecommendItems(List<RecommendBean> datas, int limit) {
        for (int i = 0; i < limit; i++) {
            View item = inflate(R.layout.module_news_item_local_recommend_text, container, false);
            item.setTag(datas.get(i));
            item.setOnClickListener(this);
            ((TextView) item.findViewById(R.id.local_recommend_text_title))
                    .setText(datas.get(i).getTitle());
            container.addView(item, i);
        }
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj instanceof String) {
            Bundle bundle = new Bundle();
            // The full list goes out as a parcelable array list under "data", together with the
            // channel id and name, for the summary page opened by the String route.
            bundle.putParcelableArrayList("data", (ArrayList) recommends);
            bundle.putString("channel_id", channel.getId());
            bundle.putString("channel_name", channel.getName());
            Router.with(v.getContext()).setExtras(bundle).to((String) obj);
            Analytics.newBuilder(v.getContext(), "300004", "300004", "AppTabClick", false)
                    .setClassifyId(channel.getId())
                    .setClassifyName(channel.getName())
                    .setPageType("本地页面")
                    .setEventName("点击全部进入推荐位汇总页面")
                    .putPageType("本地页面")
                    .putClickTabName("全部")
                    .build().send();
        } else if (obj instanceof RecommendBean) {
            RecommendBean bean = (RecommendBean) obj;
            Uri.Builder b = new Uri.Builder();
            b.scheme(v.getContext().getString(R.string.ltj_scheme))
                    .authority(v.getContext().getString(R.string.ltj_host))
                    .path("/news/local/recommend/list")
                    .appendQueryParameter("id",String.valueOf(bean.getId()))
                    .appendQueryParameter("title",bean.getTitle());
            // A row with its own URL opens that URL. An empty URL falls back to the list route
            // built from the item's id and title.
            Router.with(v.getContext()).to(TextUtils.isEmpty(bean.getUrl()) ? b.build().toString() : bean.getUrl());
            Analytics.newBuilder(v.getContext(), "300003", "300003", "RecommendAreaClick", false)
                    .setObjectId(bean.getId())
                    .setObjectName(bean.getTitle())
                    .setClassifyId(channel.getId())
                    .setClassifyName(channel.getName())
                    .setPageType("本地页面")
                    .setEventName("点击推荐位内容")
                    .setOtherInfo(Analytics.newParams().put("url", bean.getUrl()).toString())
                    .putSelfChannelId(channel.getId())
                    .putChannelName(channel.getName())
                    .putPageType("本地页面")
                    .putPubUrl(bean.getUrl())
                    .putRecommendContentId(String.valueOf(bean.getId()))
                    .putRecommendTitle(bean.getTitle())
                    .build().send();
        }
    }
}
