package com.sankuai.movie.mine;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the query parameters of a url, lets callers add or replace some, and writes them back
 * after a base url. Parameters keep the order in which they were first seen.
 */
public final class UrlQueryBuilder {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Takes every parameter of url's query; for a repeated name the first value is kept.
     */
    public void parse(String url) {
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            this.params.put(name, uri.getQueryParameter(name));
        }
    }

    public void put(String name, String value) {
        this.params.put(name, value);
    }

    public String build(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon().clearQuery();
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
