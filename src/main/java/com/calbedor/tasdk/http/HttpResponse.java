/*
 * Holds a status code and a lazily read text body for a completed request. ResponseBody.string()
 * consumes the body stream once and keeps the text for later calls. toString() goes through the
 * same method, so logging a response reads its body.
 */
package com.calbedor.tasdk.http;

import android.text.TextUtils;

import com.calbedor.tasdk.util.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class HttpResponse {

    private int code;
    private ResponseBody body;

    HttpResponse(int code, InputStream stream) {
        this.code = code;
        this.body = new ResponseBody(stream);
    }

    public boolean isSuccessful() {
        // Only exactly 200 counts; 201 or 204, for example, return false.
        return code == 200;
    }

    public ResponseBody body() {
        return body;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "{code: %d, body:%s}", code, body.string());
    }

    public static class ResponseBody {
        private InputStream stream;
        private String cached;

        public ResponseBody(InputStream stream) {
            this.stream = stream;
        }

        public String string() {
            if (stream == null) {
                return "";
            }
            // An empty result is not treated as cached, so after an empty read later calls go back
            // to the stream.
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
            try {
                StringBuffer result = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String str;
                // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
                while ((str = reader.readLine()) != null) {
                    result.append(str);
                }
                stream.close();
                cached = result.toString();
                return cached;
            } catch (Exception e) {
                Logger.logPrivateError("Body.string()", e);
            } finally {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
            return "";
        }
    }

}
