/*
 * Builds one shared OkHttpClient on first use and hands it out, configured with signing, custom
 * TLS settings, timeouts, a disk cache and the cache interceptor. Progress clients are derived
 * from it, so they keep all of that configuration.
 */
package com.selrovel.core.api.okhttp;

import com.selrovel.core.utils.AppUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * okhttp 请求
 */
public class OkHttpClientFactory {

    /**
     * volatile lets the double-checked lock in getClient publish a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient client;

    /**
     * 获取网络请求
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpClientFactory.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;
    }

    /**
     * 获取带进度监听的 网络请求
     */
    public static OkHttpClient getProgressClient(ProgressListener listener) {
        // newBuilder derives a new client and leaves the shared one unchanged; the progress
        // interceptor is added after the signature and cache interceptors, so it runs after them.
        return getClient().newBuilder()
                .addInterceptor(new ProgressInterceptor(listener))
                .build();
    }

    /**
     * 创建基本的网路请求
     */
    private static OkHttpClient createClient() {
        SslConfig sslConfig = new SslConfig();

        // Application interceptors run in the order added: signature headers first, then
        // CacheInterceptor sets cache control before the request reaches the cache.
        return new OkHttpClient.Builder()
                //签名
                .addInterceptor(new SignatureInterceptor())
                .retryOnConnectionFailure(true)
                //https
                .sslSocketFactory(sslConfig.sslSocketFactory(), sslConfig.trustManager())
                .hostnameVerifier(sslConfig.hostnameVerifier())
                //超时
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                //缓存
                .cache(createCache())
                //替换头信息
                .addInterceptor(new CacheInterceptor())
                .build();
    }

    /**
     * 创建缓存
     */
    private static Cache createCache() {
        File cacheDir = new File(AppUtils.getContext().getCacheDir(), "HttpCache");
        // 10485760 bytes is 10 MiB, kept in HttpCache under the app cache directory.
        long maxSize = 10485760L;
        return new Cache(cacheDir, maxSize);
    }

}
