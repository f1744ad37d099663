/*
 * Receives a request's outcome: an exception, or code, extras and typed data.
 */
package com.sankuai.meituan.mapsdk.outlinecore.net;

import java.util.Map;

public interface RequestCallback<T> {
    void onFailure(Exception exception);

    void onSuccess(int code, Map<String, Object> extras, T data);
}
