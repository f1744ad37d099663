package com.sankuai.meituan.kernel.net.base;

import android.text.TextUtils;

/**
 * The request status that an interceptor applies to the requests it sees: a tech type (none, the
 * User-Agent header, or the response's code) and the status code to apply; none unless set.
 */
public abstract class RequestStatusBase {
    public static final int TECH_TYPE_NONE = 0;
    public static final int TECH_TYPE_HEADER = 1;
    public static final int TECH_TYPE_RESPONSE = 2;

    public volatile int techType = TECH_TYPE_NONE;
    public volatile String statusCode = "";

    public int getTechType() {
        return techType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /** Whether a status is set: a tech type and a status code. */
    public boolean shouldHandle(int techType, String statusCode) {
        return techType != TECH_TYPE_NONE && !TextUtils.isEmpty(statusCode);
    }

    public boolean isHeaderMode(int techType) {
        return techType == TECH_TYPE_HEADER;
    }
}
