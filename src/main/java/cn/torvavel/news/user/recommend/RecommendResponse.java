/*
 * Response shape for recommended words: a code and data holding the word list, each word with an
 * id, content, status, type and selected flag.
 */
package cn.torvavel.news.user.recommend;

import java.util.List;

public class RecommendResponse {

    public int code;
    public DataBean data;

    public static class DataBean {
        public List<ProposalWordListBean> proposal_word_list;

        public static class ProposalWordListBean {

            public String content;
            public int status;
            public int id;
            public int type;
            public boolean selected;
        }
    }
}
