/*
 * Lists the string values for channel types; compare against these values, since REDSHIP's value
 * is "redboat", not its constant name.
 */
package com.selrovel.daily.news.bean.type;

/**
 * 频道类型
 *
 */
public class NavType {
    public static final String CHANNEL = "channel";
    public static final String RECOMMEND = "recommend";
    public static final String REDSHIP = "redboat";
    public static final String PAPER = "paper";
    public static final String LINK = "link";
}
