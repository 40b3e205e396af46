/*
 * Holds the title bar's server response: a status wrapper around a data bean with the latest
 * service version and whether a point notice exists.
 */
package com.torvavel.news.launcher.title;

/**
 * Desc: 版本更新实体
 */

public class TitleResponse {

    public int code;

    public String tag;

    public String message;

    public DataBean data;

    public static class DataBean {
        /**
         * Default 0 means a missing version shows the service dot only if the stored version is
         * below 0.
         */
        public long version = 0;

        /**
         * Default false means a missing flag never shows the "mine" dot.
         */
        public boolean point_notice = false;
    }
}
