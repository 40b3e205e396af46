/*
 * Maps each content object kind to a short code string; fromCode compares the input against the
 * six constants in declaration order and returns the first match, or null when nothing matches,
 * including a null input.
 */
package com.calbedor.tasdk.entity;

/**
 * 各个对象的code
 */
public enum ObjectType {
    /**
     * 新闻
     */
    NewsType("C01"),

    /**
     * 专栏
     */
    ColumnType("C90"),

    /**
     * 图片
     */
    PictureType("C11"),

    /**
     * 视频
     */
    VideoType("C21"),

    /**
     * 活动
     */
    ActivityType("C31"),

    /**
     * 生活服务
     */
    ServiceType("C41");

    private String code;

    ObjectType(String code) {
        this.code = code;
    }

    /**
     * Example: fromCode("C11") fails the NewsType and ColumnType checks, then returns PictureType.
     */
    public static ObjectType fromCode(String code) {
        if (NewsType.code.equals(code)) return NewsType;
        if (ColumnType.code.equals(code)) return ColumnType;
        if (PictureType.code.equals(code)) return PictureType;
        if (VideoType.code.equals(code)) return VideoType;
        if (ActivityType.code.equals(code)) return ActivityType;
        if (ServiceType.code.equals(code)) return ServiceType;
        return null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
