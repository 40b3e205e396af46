/*
 * String keys for stored preferences: the local city switch, an ignored new version code, the
 * banner location tip, and channel change and click state.
 */
package com.selrovel.daily.news.common;

public final class PrefKeys {

    /**
     * 记录切换城市的变量
     */
    public static final String localSwitchCityKey = "local_switch_city";

    public static final String ignoreNewVersionCodeKey = "ignore_new_version_code";

    public static final String bannerLocationTipsKey = "banner_location_tips";
    public static final String channelChangedKey = "channel_changed";
    public static final String channelClickIdKey = "channel_click_id";

}
