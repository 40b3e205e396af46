package com.selrovel.daily.news.bean.type;

/**
 * 直播类型
 */
public final class LiveType {

    /**
     * 图文直播
     */
    public static final int IMAGE_TEXT = 0;

    /**
     * 视频直播
     */
    public static final int VIDEO = 1;
}
