/*
 * Holds an upload reply: a code, a message, and the url under data.
 */
package cn.torvavel.news.user.feedback;

public class UploadImageResponse {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String url;
    }
}
