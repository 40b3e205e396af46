/*
 * One message-center push entry with its id, type code, text, creation time and attached articles,
 * exposed through plain getters and setters.
 */
package cn.torvavel.news.user.api.bean;

import java.util.List;

/**
 * 消息中心的一条推送消息（type 1 热点推送 / 2 活动推送 / 3 公告推送），附带推送的文章
 */
public class PushMessageBean {
    private long id;
    /**
     * Codes other than those listed in the class comment are stored as they come; nothing here
     * checks them.
     */
    private int type;
    private String content;
    private long created_at;
    /**
     * Has no default, so it stays null until it is set or filled by a parser; callers iterating it
     * must handle null.
     */
    private List<ArticleItemBean> article_messages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public List<ArticleItemBean> getArticle_messages() {
        return article_messages;
    }

    public void setArticle_messages(List<ArticleItemBean> article_messages) {
        this.article_messages = article_messages;
    }
}
