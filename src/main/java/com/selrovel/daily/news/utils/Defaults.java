package com.selrovel.daily.news.utils;

/**
 * 对日常一些默认值进行统一定义
 */
public class Defaults {

    /**
     * 默认的Int值
     */
    public static final int defaultValue = 0;

}
