/*
 * Holds a parsed score response: a code, then data with score_detail (a total and a named
 * have_score entry) and score_list (one entry per scored item).
 */
package cn.torvavel.news.user.score;

import java.util.List;

public class ScoreResponse {

    public int code;
    public DataBean data;

    public static class DataBean {

        public ScoreDetailBean score_detail;

        public List<ScoreListBean> score_list;

        public static class ScoreDetailBean {
            public int total_score;

            public HaveScoreBean have_score;

            public static class HaveScoreBean {
                public String name;
                public int score;

            }
        }

        public static class ScoreListBean {
            public String name;
            public int score;
            public int total_score;

        }

        /**
         * Adds no fields, so it differs from ScoreListBean only in type.
         */
        public static class EmptyScoreListBean extends ScoreListBean {
        }
    }
}
