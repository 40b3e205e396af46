/*
 * Holds the user center reply: a code, and data with the account bean, a long version and an int
 * daily_hotspot value.
 */
package cn.torvavel.news.user.base;

import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.base.BaseData;

/**
 * 用户响应对象
 */
public class UserCenterResponse {
    public int code;
    public DataBean data;

    public static class DataBean extends BaseData{
        public AccountBean account;
        public long version;
        public int daily_hotspot;

    }
}
