package com.selrovel.daily.news.bean.type;

/**
 * 活动状态
 */
public class ActivityState {

    /**
     * 未开始
     */
    public static final int ACTIVITY_STATE_UNSTART = 0;

    /**
     * 举办中
     */
    public static final int ACTIVITY_STATE_DOING = 1;

    /**
     * 已结束
     */
    public static final int ACTIVITY_STATE_DONE = 2;
}
