package com.meituan.mtmap.mtsdk.api.provider;

import java.util.Map;

/**
 * Told how one of the renderer's HTTP requests ended: the answer's status code, headers and body
 * (null when there was none), or the failure.
 */
public interface HttpResponse {

    void onResponse(int code, Map<String, Object> headers, byte[] body);

    void onFailure(Exception e);
}
