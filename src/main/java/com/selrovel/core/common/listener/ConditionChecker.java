package com.selrovel.core.common.listener;

/**
 * 方法调用拦截器
 *
 */
public interface ConditionChecker {

    /**
     * 判断是否应该拦截
     */
    boolean shouldIntercept();
}
