/*
 * Holds one page of collected articles as a list of the article items above; the list stays null
 * until a setter or deserializer fills it.
 */
package cn.torvavel.news.user.api.bean;

import java.util.List;

public class DataCollectList {
    private List<ArticleItemBean> collection_list;

    public List<ArticleItemBean> getCollection_list() {
        return collection_list;
    }

    public void setCollection_list(List<ArticleItemBean> collection_list) {
        this.collection_list = collection_list;
    }

    public List<ArticleItemBean> elements;
}
