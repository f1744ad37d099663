package com.dianping.nvnetwork;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request body of form fields, sent url-encoded; the fields stay readable for interceptors.
 */
public class FormInputStream extends ByteArrayInputStream {
    private final HashMap<String, String> form;

    public FormInputStream(HashMap<String, String> form) {
        super(encode(form));
        this.form = form;
    }

    public HashMap<String, String> getForm() {
        return form;
    }

    private static byte[] encode(Map<String, String> form) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
