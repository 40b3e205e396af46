/*
 * Serializes parallel lists of already-encoded field names and values into a form-urlencoded
 * string such as "a=1&b=2". Both lists must be set before content() is called, and values needs at
 * least as many entries as names.
 */
package com.calbedor.tasdk.http;

import java.util.List;

public class FormBody extends RequestBody {
    private List<String> names;
    private List<String> values;

    public FormBody() {
        super("application/x-www-form-urlencoded");
    }

    @Override
    public String content() {
        StringBuffer body = new StringBuffer();
        int count = names.size();
        for (int i = 0; i < count; i++) {
            body.append(names.get(i)).append("=").append(values.get(i));
            if (i < count - 1) {
                body.append("&");
            }
        }
        return body.toString();
    }

    void setNames(List<String> names) {
        this.names = names;
    }

    void setValues(List<String> values) {
        this.values = values;
    }
}
