/*
 * Extends the shared article item bean with two more fields, a publish time held as a long and an
 * integer type, each stored and returned unchanged by its accessors.
 */
package cn.torvavel.news.user.api.bean;

public class ArticleItemBean extends com.selrovel.daily.news.bean.ArticleItemBean {
    private long published_at;
    private int type;

    public long getPublished_at() {
        return published_at;
    }

    public void setPublished_at(long published_at) {
        this.published_at = published_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
