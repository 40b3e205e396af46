/*
 * Empty check that also treats text made only of whitespace as empty, unlike TextUtils.isEmpty.
 */
package com.selrovel.core.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null、空串和只有空白的串都算空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
