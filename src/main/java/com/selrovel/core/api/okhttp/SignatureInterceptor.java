/*
 * Adds a User-Agent and signing headers to every request: the session id, a random request id, a
 * millisecond timestamp, and a signature over those values plus the URL path. The same session id
 * is copied onto the response.
 */
package com.selrovel.core.api.okhttp;

import com.selrovel.core.api.reflect.SignUtils;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.constants.AgentConfig;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        //User-Agent.
        builder.header("User-Agent", AgentConfig.userAgentProvider.getUserAgent());
        // A null session id is sent and signed as an empty string, so the header and the signature
        // always agree.
        String sessionId = UserBiz.get().getSessionId();
        String requestId = UUID.randomUUID().toString();
        String timestamp = Long.toString(System.currentTimeMillis());
        // Holds the URL's encoded path, e.g. /api/user/info, which is the first signed field.
        String contentType = request.url() != null ? request.url().encodedPath() : "";
        //签名
        String signature = computeSignature(contentType, sessionId == null ? "" : sessionId, requestId, timestamp);
        builder.header("X-SESSION-ID", sessionId == null ? "" : sessionId);
        builder.header("X-REQUEST-ID", requestId);
        builder.header("X-TIMESTAMP", timestamp);
        builder.header("X-SIGNATURE", signature);
        Response.Builder response = chain.proceed(builder.build()).newBuilder();
        // The response carries the session id that the request was signed with.
        response.header("X-SESSION-ID", sessionId == null ? "" : sessionId);
        return response.build();
    }

    private static final String computeSignature(String contentType, String sessionId, String requestId, String timestamp) {
        // Joins the path, session id, request id, timestamp and SIGN_KEY with && and passes the
        // result to SignUtils.sign; an empty session leaves two adjacent separators, as in
        // /a&&&&id&&ms&&key.
        return SignUtils.sign(String.format("%s&&%s&&%s&&%s&&%s", contentType, sessionId, requestId, timestamp, SIGN_KEY));
    }

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
}
