/*
 * Reuses the base holder's mViewStub, mBannerView and mTvTitle directly, passing true and a fixed
 * label to its constructor.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.FocusBean;

import java.util.List;

/**
 * 本地城市列表的焦点图头：焦点图下方多一个“切换城市”按钮，点击交给 listener
 */
public class LocalHeaderBannerHolder extends HeaderBannerHolder {

    public LocalHeaderBannerHolder(ViewGroup parent, View.OnClickListener listener, String channelId,
                                   String channelName, Fragment host) {
        super(parent, true, "本地页面", channelId, channelName);
        // The layout must be set before inflate(). A ViewStub inflates only once, so this happens
        // in the constructor, and the listener goes onto the inflated switch_city view.
        mViewStub.setLayoutResource(R.layout.module_news_layout_switch_city);
        mViewStub.inflate().findViewById(R.id.switch_city).setOnClickListener(listener);
    }

    @Override
    public void updateData(List<FocusBean> data, boolean autoCarousel) {
        // Runs super first so the visibility set below has the last word over anything the base
        // update sets.
        super.updateData(data, autoCarousel);
        // 没有焦点图时只收起焦点图和标题，“切换城市”仍显示
        int visibility = data == null || data.isEmpty() ? View.GONE : View.VISIBLE;
        ((View) mBannerView.getParent()).setVisibility(visibility);
        mTvTitle.setVisibility(visibility);
    }
}
