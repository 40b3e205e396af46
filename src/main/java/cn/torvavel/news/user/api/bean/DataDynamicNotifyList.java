/*
 * Holds a page of notices grouped by time, where each NotifyGroup pairs a timestamp label with the
 * notify beans under it.
 */
package cn.torvavel.news.user.api.bean;

import java.util.List;

public class DataDynamicNotifyList {
    private List<NotifyGroup> notice_list;

    public List<NotifyGroup> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<NotifyGroup> notice_list) {
        this.notice_list = notice_list;
    }


    /**
     * As with the comment groups, the setters return this so calls can be chained; the outer and
     * inner lists share the name notice_list but hold different element types.
     */
    public static class NotifyGroup {
        /**
         * 时间标签
         */
        private long timestamp;

        private List<DynamicNotifyBean> notice_list;

        public long getTimestamp() {
            return timestamp;
        }

        public NotifyGroup setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public List<DynamicNotifyBean> getNotice_list() {
            return notice_list;
        }

        public NotifyGroup setNotice_list(List<DynamicNotifyBean> notice_list) {
            this.notice_list = notice_list;
            return this;
        }
    }
}
