package com.selrovel.daily.news.bean.type;

/**
 * 列表样式
 *
 *
 */
public final class ListStyle {

    /**
     * 文本
     */
    public static final int TEXT = 1;

    /**
     * 图文
     */
    public static final int IMAGE_TEXT = 2;

    /**
     * 多图
     */
    public static final int MULTI_IMAGE = 3;

    /**
     * 大图
     */
    public static final int LARGE_IMAGE = 4;
}
