/*
 * Sends POST requests through HttpURLConnection, either blocking on the caller's thread or on a
 * new thread that hands results to a callback. Both paths share openConnection2, which configures
 * the connection, applies headers and writes the whole body before returning. The status code is
 * then read and the input stream is wrapped in an HttpResponse.
 */
package com.calbedor.tasdk.http;

import com.calbedor.tasdk.util.Logger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpClient {

    /**
     * Every request is a POST with 5-second connect and read timeouts. Headers and Content-Type
     * must be set before getOutputStream, because that call connects.
     */
    private HttpURLConnection openConnection2(String url, Map<String, String> headers, RequestBody body) throws IOException {
        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        if (headers != null) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            Iterator<Map.Entry<String, String>> iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        if (body != null) {
            // This is set after the caller's headers, so the body's content type replaces any
            // Content-Type passed in headers.
            connection.setRequestProperty("Content-Type", body.contentType());
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(body.content());
            writer.flush();
            writer.close();
            outputStream.close();
        }
        return connection;
    }

    public HttpResponse execute(String url, Map<String, String> headers, RequestBody body) throws IOException {
        HttpURLConnection connection = openConnection2(url, headers, body);
        try {
            // For error statuses (400 and up), HttpURLConnection throws from getInputStream. Such
            // responses therefore reach the caller as an IOException after the connection is
            // dropped, not as an HttpResponse.
            int code = connection.getResponseCode();
            return new HttpResponse(code, connection.getInputStream());
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
    }

    public void executeAsync(final String url, final Map<String, String> headers, final RequestBody body, final HttpCallback callback) {
        // Each call starts its own thread, so the callback methods run off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = openConnection2(url, headers, body);
                    try {
                        int code = connection.getResponseCode();
                        if (callback != null) {
                            // The connection is handed to the callback without being disconnected.
                            // If onResponse throws, the outer catch also calls onError.
                            callback.onResponse(connection, new HttpResponse(code, connection.getInputStream()));
                        }
                    } catch (IOException e) {
                        connection.disconnect();
                        throw e;
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                    Logger.logPrivateError("post()", e);
                }

            }
        }).start();
    }

    public interface HttpCallback {
        void onResponse(HttpURLConnection connection, HttpResponse response);

        void onError(Exception e);
    }

}
