package com.meituan.android.common.locate.repo.request;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;

import okhttp3.Request;

/**
 * The headers of a network locate request: its id (the time it was made), its number in the
 * locator's requests, and the app's user id and uuid where they are known.
 */
public final class GearsRequestHeader {
    public static volatile String id = "";
    public static volatile String reqId = "";

    private GearsRequestHeader() {
    }

    public static void addUserInfoInRequestBuilder(Request.Builder builder) {
        builder.addHeader("X-Request-Id", id == null ? "" : id);
        builder.addHeader("X-Req-Id", reqId == null ? "" : reqId);
        String userId = LocationUtils.getUserid();
        if (!TextUtils.isEmpty(userId)) {
            builder.addHeader("X-User-Id", userId);
        }
        String uuid = LocationUtils.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            builder.addHeader("X-Uuid", uuid);
        }
    }
}
