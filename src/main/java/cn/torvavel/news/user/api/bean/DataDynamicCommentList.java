/*
 * Holds a page of comments grouped by time: a size count plus a list of groups, each pairing a
 * timestamp label with the comment beans under it.
 */
package cn.torvavel.news.user.api.bean;

import java.util.List;

public class DataDynamicCommentList {
    /**
     * size is stored exactly as given; nothing here checks it against the length of comment_list.
     */
    private int size;
    private List<CommentGroup> comment_list;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<CommentGroup> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentGroup> comment_list) {
        this.comment_list = comment_list;
    }


    /**
     * The group setters return this, so a group can be built in one chained expression such as new
     * CommentGroup().setTimestamp(t).setComment_list(list).
     */
    public static class CommentGroup {
        /**
         * 时间标签
         */
        private long timestamp;

        private List<DynamicCommentBean> comment_list;

        public List<DynamicCommentBean> getComment_list() {
            return comment_list;
        }

        public CommentGroup setComment_list(List<DynamicCommentBean> comment_list) {
            this.comment_list = comment_list;
            return this;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public CommentGroup setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }
}
