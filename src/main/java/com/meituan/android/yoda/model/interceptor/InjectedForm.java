package com.meituan.android.yoda.model.interceptor;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * What the injectors of the three chain types share: the query parameters added to a URL, and
 * the body parameters added to a form-encoded body.
 */
final class InjectedForm {
    static final String FORM_TYPE = "application/x-www-form-urlencoded";

    private InjectedForm() {
    }

    static String url(String url, Map<String, String> queryParams) {
        if (queryParams.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    static boolean isForm(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith(FORM_TYPE);
    }

    /**
     * The form with the body parameters appended, encoded as UTF-8.
     */
    static String form(String form, Map<String, String> bodyParams) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder(form == null ? "" : form);
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
