/*
 * Holds the about payload: data wraps an about object whose description, logo URL and official
 * site URL are all strings.
 */
package cn.torvavel.news.user.about;

class AboutResponse {

    public DataBean data;

    public static class DataBean {
        public AboutBean about;

        public static class AboutBean {

            public String description;
            public String logo_url;
            public String official_web_url;
        }
    }
}
