package com.selrovel.daily.news.bean.type;

/**
 * 直播状态
 */
public final class LiveState {

    /**
     * 直播中
     */
    public static final int DOING = 1;

    /**
     * 直播预告
     */
    public static final int PREVIEW = 2;

    /**
     * 直播回放
     */
    public static final int PLAYBACK = 0;
}
