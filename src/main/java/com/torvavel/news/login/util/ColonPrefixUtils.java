/*
 * Returns the text before the first colon, or null when the input is null.
 */
package com.torvavel.news.login.util;

public class ColonPrefixUtils {

    /**
     * 提取字符串中第一个":"之前的部分, 为null时返回null
     */
    public static String extractPrefix(String text) {
        String prefix = null;
        if (text != null) {
            // A limit of 2 splits only once, so "a:b:c" gives "a". Text without a colon is
            // returned whole.
            String[] split = text.split(":", 2);
            prefix = split[0];
        }
        return prefix;
    }

}
