/*
 * One dynamic notification's text and image URL, plus the article fields inherited from
 * ArticleItemBean, exposed through read-only getters.
 */
package cn.torvavel.news.user.api.bean;

/**
 * 动态通知：一条通知文字和配图，所属文章的字段继承自 ArticleItemBean
 */
public class DynamicNotifyBean extends ArticleItemBean {
    private String content;
    private String image_url;

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }
}
