/*
 * Maps each way the app was opened to the code it is reported with: "0" for a normal open, "1" for
 * a return from the background, "2" for a notification tap.
 */
package com.calbedor.tasdk.entity;

/**
 * 应用打开方式的code
 */
public enum OpenStyle {
    /**
     * 正常打开
     */
    CommonOpenStytle("0"),

    /**
     * 从后台回到前台
     */
    ForegroundOpenStyle("1"),

    /**
     * 点击通知打开
     */
    NotificationOpenStyle("2");

    private final String code;

    OpenStyle(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
