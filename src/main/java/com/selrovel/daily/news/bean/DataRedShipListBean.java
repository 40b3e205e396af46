/*
 * Holds one red-ship or picture channel list response, made of channel info, a subscribe-dynamic
 * entry, a location string, focus pictures, articles and a category list. The first three are
 * public fields; the three lists have getters only and stay null unless set from data.
 */
package com.selrovel.daily.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红船/图片频道文章列表
 */
public class DataRedShipListBean {
    public ChannelBean channel;
    public SubscribeDynamic subscribe_dynamic;
    public String location;
    private List<FocusBean> focus_list;
    private List<ArticleItemBean> article_list;
    private List<ClassListBean> class_list;

    public List<FocusBean> getFocus_list() {
        return focus_list;
    }

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    /**
     * 红船分类
     */
    public static class ClassListBean implements Serializable {
        /**
         * Serializable lets RedShipCategoryItemHolder put the whole bean into a Bundle under the
         * key data.
         */
        private int class_id;
        private String class_name;
        private String logo_url;
        /**
         * class_type and isSubscribe are public with no accessors.
         */
        public int class_type;
        /**
         * When true, RedShipCategoryItemHolder routes a tap to the collection dynamics page
         * instead of the single category page.
         */
        public boolean isSubscribe;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }

    /**
     * 订阅动态入口
     */
    public static class SubscribeDynamic {
        /**
         * Holds the same three fields as ClassListBean, but read-only and not Serializable.
         */
        private int class_id;
        private String class_name;
        private String logo_url;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getLogo_url() {
            return logo_url;
        }
    }
}
