/*
 * Carries the channel navigation data: a navigation version number and the list of channels to
 * show.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 频道数据Bean
 */
public class DataChannelList {

    /**
     * 导航版本号
     */
    private int nav_version;

    /**
     * 频道列表
     */
    private List<com.selrovel.daily.db.bean.ChannelBean> nav;

    public int getNav_version() {
        return nav_version;
    }

    public void setNav_version(int nav_version) {
        this.nav_version = nav_version;
    }

    /**
     * This list holds the ChannelBean from the db.bean package, not the news.bean ChannelBean used
     * by DataArticleList.
     */
    public List<com.selrovel.daily.db.bean.ChannelBean> getNav() {
        return nav;
    }

    public void setNav(List<com.selrovel.daily.db.bean.ChannelBean> nav) {
        this.nav = nav;
    }
}
