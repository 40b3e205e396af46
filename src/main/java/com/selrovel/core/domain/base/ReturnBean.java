/*
 * data is typed Object, so callers must cast or convert it to the shape they expect.
 */
package com.selrovel.core.domain.base;

/**
 * 接口返回的外层结构 {code, message, data}
 */
public class ReturnBean {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
