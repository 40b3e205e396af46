/*
 * Request bodies pair a content type with text. create wraps a fixed string, while Builder
 * collects URL-encoded form fields and builds a FormBody from them.
 */
package com.calbedor.tasdk.http;

import android.text.TextUtils;

import com.calbedor.tasdk.util.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public abstract class RequestBody {
    private String contentType;

    public static RequestBody create(String contentType, final String content) {
        return new RequestBody(contentType) {
            @Override
            public String content() {
                return content;
            }
        };
    }

    public RequestBody(String contentType) {
        this.contentType = contentType;
    }

    public abstract String content();

    public String contentType() {
        return this.contentType;
    }

    public static final class Builder {
        private List<String> names;
        private List<String> values;

        public Builder() {
            names = new ArrayList<>();
            values = new ArrayList<>();
        }

        /**
         * Fields with a null or empty name are dropped, and a null value becomes an empty one.
         * Both parts are encoded with URLEncoder in UTF-8, so addField("a b", "x&y") yields
         * "a+b=x%26y" in the final body.
         */
        public RequestBody.Builder addField(String name, String value) {
            if (!TextUtils.isEmpty(name)) {
                try {
                    this.names.add(URLEncoder.encode(name, "UTF-8"));
                    this.values.add(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
                } catch (Exception e) {
                    Logger.logPrivateError("addHeader(String name, String value)", e);
                }
            }
            return this;
        }

        /**
         * The builder's own lists are handed over, not copied, so fields added after build() also
         * appear in that body.
         */
        public RequestBody build() {
            FormBody body = new FormBody();
            body.setNames(this.names);
            body.setValues(this.values);
            return body;
        }

    }

}
