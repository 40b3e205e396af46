/*
 * Holds the score shop reply: a code, a message, and data whose only own field is a url.
 */
package cn.torvavel.news.user.base;

import com.selrovel.core.domain.base.BaseData;

/**
 * 积分商城信息
 */
public class ScoreShopResponse {
    public int code;
    public String message;
    public DataBean data;
    public static class DataBean extends BaseData{
        public String url;
    }
}
