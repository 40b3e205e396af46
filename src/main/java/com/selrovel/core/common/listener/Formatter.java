/*
 * Turns a value of type T into a string.
 */
package com.selrovel.core.common.listener;

public interface Formatter<T> {

    /**
     * 将目标对象转换为字符串
     */
    String format(T t);
}
