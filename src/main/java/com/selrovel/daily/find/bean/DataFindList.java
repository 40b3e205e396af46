/*
 * Payload of the discovery home page: notices, articles and featured proposals. FindListAdapter
 * pages through the article list, and HeaderFeaturedFirst shows the first two proposals. Any list
 * may be null, and both callers check for that.
 */
package com.selrovel.daily.find.bean;

import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.FocusBean;

import java.util.List;

/**
 * 发现首页数据
 */
public class DataFindList {
    private List<FocusBean> notice_list;          //提醒-通知公告
    private List<ArticleItemBean> article_list;
    /**
     * HeaderFeaturedFirst reads only entries 0 and 1 of this list.
     */
    private List<FeaturedBean> proposal_list;

    public List<FocusBean> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<FocusBean> notice_list) {
        this.notice_list = notice_list;
    }

    public List<ArticleItemBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleItemBean> article_list) {
        this.article_list = article_list;
    }

    public List<FeaturedBean> getProposal_list() {
        return proposal_list;
    }

    public void setProposal_list(List<FeaturedBean> proposal_list) {
        this.proposal_list = proposal_list;
    }
}
