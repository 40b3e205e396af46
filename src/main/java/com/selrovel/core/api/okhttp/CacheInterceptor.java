/*
 * Rewrites each request's cache control from two custom request headers and stamps every response
 * with a max-age. The policy header picks between forcing the network and serving a stale cached
 * copy, and defaults to cache_no_network when it is missing. The max-age header sets how stale, in
 * seconds, a cached answer may be, and falls back to 2592000 (30 days). Both custom headers are
 * stripped only when one of the two policy branches applies.
 */
package com.selrovel.core.api.okhttp;

import android.text.TextUtils;

import com.selrovel.core.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存策略
 */

public class CacheInterceptor implements Interceptor {

    /**
     * One shared stale limit for the default age, so the common case reuses it instead of building
     * a CacheControl per request.
     */
    private static final CacheControl THIRTY_DAY_CACHE = new CacheControl.Builder()
            .maxStale(2592000, TimeUnit.SECONDS)
            .build();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String policy = request.header(CachePolicy.policyHeader());
        policy = TextUtils.isEmpty(policy) ? CachePolicy.defaultPolicy() : policy;

        String maxAgeValue = request.header(CachePolicy.maxAgeHeader());
        // A missing, negative or unparsable max-age header leaves age at 2592000; e.g. "600" gives
        // 600, while "-5" or "abc" gives 2592000.
        int age = 2592000;

        if (!TextUtils.isEmpty(maxAgeValue)) {
            try {
                age = Integer.parseInt(maxAgeValue);

                if (age < 0)
                    age = 2592000;

            } catch (NumberFormatException e) {
                e.printStackTrace();
                age = 2592000;
            }
        }

        // cache_no_network with a network available acts like no_cache, and FORCE_NETWORK bypasses
        // the cache for this call.
        if (TextUtils.equals(policy, CachePolicy.NO_CACHE) || (TextUtils.equals(policy, CachePolicy.CACHE_NO_NETWORK) && NetworkUtils.isNetworkAvailable())) {
            request = request.newBuilder()
                    .removeHeader(CachePolicy.policyHeader())
                    .removeHeader(CachePolicy.maxAgeHeader())
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        } else if (TextUtils.equals(policy, CachePolicy.CACHE_ONLY) || (TextUtils.equals(policy, CachePolicy.CACHE_NO_NETWORK) && !NetworkUtils.isNetworkAvailable())) {
            // cache_only, or cache_no_network while offline, accepts a cached response up to age
            // seconds stale; e.g. age 600 builds max-stale=600.
            request = request.newBuilder()
                    .removeHeader(CachePolicy.policyHeader())
                    .removeHeader(CachePolicy.maxAgeHeader())
                    .cacheControl(age == 2592000 ? THIRTY_DAY_CACHE : new CacheControl.Builder()
                            .maxStale(age, TimeUnit.SECONDS)
                            .build())
                    .build();
        }

        Response response = chain.proceed(request);

        Response.Builder responseBuilder = response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public, max-age=" + age);

        return responseBuilder.build();
    }

}
