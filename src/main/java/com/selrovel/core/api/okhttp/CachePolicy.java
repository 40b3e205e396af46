/*
 * Names the three cache policy values and the two request header names that CacheInterceptor
 * reads; callers set these headers on a request to choose its cache behaviour.
 */
package com.selrovel.core.api.okhttp;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CachePolicy {

    /**
     * 缓存策略
     */
    @StringDef({NO_CACHE, CACHE_NO_NETWORK, CACHE_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CachePolicyType {}

    /**
     * Values compared against the cache-policy header; any other value matches no branch in
     * CacheInterceptor, so the request passes on unchanged.
     */
    public static final String NO_CACHE = "no_cache";
    public static final String CACHE_NO_NETWORK = "cache_no_network";
    public static final String CACHE_ONLY = "cache_only";

    /**
     * 缓存的默认策略
     */
    public static final @CachePolicyType String defaultPolicy() {
        return CACHE_NO_NETWORK;
    }

    /**
     * 缓存的策略 请求头
     */
    public static final String policyHeader() {
        return CACHE_POLICY_HEADER;
    }

    /**
     * 缓存的有效时间 请求头
     */
    public static final String maxAgeHeader() {
        // Its value is parsed as whole seconds.
        return "max-age";
    }

    private static final String CACHE_POLICY_HEADER = "cache-policy";
}
