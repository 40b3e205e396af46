/*
 * Holds the start-page response as parsed from JSON; field names mirror the server's snake_case
 * keys, and AdFragment reads only the first entry's pic_url and url.
 */
package com.torvavel.news.launcher.ad;

import java.util.List;

public class AdResponse {

    public int code;
    public DataBean data;

    public static class DataBean {

        public List<AppStartPageListBean> app_start_page_list;

        public static class AppStartPageListBean {

            public int id;
            public String url;
            public String creator;
            public int status;
            public long delay_time;
            public String title;
            public String pic_url;
        }
    }

}
