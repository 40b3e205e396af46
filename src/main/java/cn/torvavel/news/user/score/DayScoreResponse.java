/*
 * Holds the day-score reply as raw maps from day key to score, plus the parsed per-day record, day
 * in milliseconds, that ScoreCalendar shows.
 */
package cn.torvavel.news.user.score;

import java.util.HashMap;
import java.util.List;

public class DayScoreResponse {
    private int code;
    private DataBean data;

    public static class DataBean {
        public List<HashMap<String, Integer>> have_score_list;
    }

    public static class DayScore {
        public int score;
        public long day;
    }
}
