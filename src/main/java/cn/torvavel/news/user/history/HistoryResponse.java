/*
 * Data shape for the history response: a status code with message fields and a payload of local
 * history entries plus recommended articles. HistoryFragment uses local_list when it is non-empty,
 * and otherwise article_list.
 */
package cn.torvavel.news.user.history;

import com.selrovel.daily.news.bean.ArticleItemBean;

import java.util.List;

public class HistoryResponse {
    public int code;
    public String message;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<LocalListBean> local_list;
        public List<ArticleListBean> article_list;

        public static class ArticleListBean extends ArticleItemBean {

        }

        public static class LocalListBean {

            public String type;
            public long time;
            public long id;
            public String title;
            public String url;
        }

    }
}
