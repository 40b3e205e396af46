/*
 * A list of hot articles, each reduced to id, title and URL. Nothing here sorts or limits the
 * list, so any order comes from the data as filled.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.util.List;

/**
 * 热门稿件排行
 */
public class DraftHotTopNewsBean {

    private List<HotNewsBean> article_list;

    public List<HotNewsBean> getArticle_list() {
        return article_list;
    }

    public static class HotNewsBean {

        private int id;
        private String title;
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
