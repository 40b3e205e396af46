/*
 * Wraps request and response bodies so the listener hears upload progress as bytes are written and
 * download progress as bytes are read.
 */
package com.selrovel.core.api.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求进度拦截器
 */
public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Requests without a body, such as a GET, pass through unwrapped.
        if (request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(request.body(), listener))
                    .build();
        }

        Response response = chain.proceed(request);

        // Download progress is reported only as the caller reads the wrapped body, not when the
        // response arrives.
        if (response.body() != null) {
            response = response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), listener))
                    .build();
        }

        return response;
    }
}
