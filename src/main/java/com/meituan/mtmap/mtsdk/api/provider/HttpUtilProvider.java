package com.meituan.mtmap.mtsdk.api.provider;

import android.net.Uri;

import java.util.Map;

/**
 * The HTTP client that the renderer fetches its data with: a GET or POST of a URI with parameters
 * and headers, the answer to the given response; a request still under way can be cancelled by
 * its response.
 */
public interface HttpUtilProvider {

    void post(Uri uri, Map<String, Object> params, Map<String, Object> headers, HttpResponse httpResponse);

    void get(Uri uri, Map<String, Object> params, Map<String, Object> headers, HttpResponse httpResponse);

    void cancel(HttpResponse httpResponse);
}
