package com.obribex.dailyplayer;

import java.util.List;

/**
 * The article's JSON as the player keeps it in its view extra (read for the error overlay's cover).
 */
public class DraftDetailBean {

    public static class ArticleBean {

        private List<String> list_pics;

        public String getFirstPic() {
            return list_pics == null || list_pics.isEmpty() ? null : list_pics.get(0);
        }
    }
}
