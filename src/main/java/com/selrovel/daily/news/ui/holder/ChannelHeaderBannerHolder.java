/*
 * Passes false and the channel name as the base holder's label argument, where the local header
 * passes true and a fixed label.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;

/**
 * 首页频道列表的焦点图头：点击统计带上频道名与频道 id
 */
public class ChannelHeaderBannerHolder extends HeaderBannerHolder {

    public ChannelHeaderBannerHolder(ViewGroup parent, String channelId, String channelName) {
        super(parent, false, channelName, channelId, channelName);
    }
}
