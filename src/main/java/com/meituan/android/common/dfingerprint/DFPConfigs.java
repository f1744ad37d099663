package com.meituan.android.common.dfingerprint;

import com.meituan.android.common.dfingerprint.network.ContentType;

/**
 * Settings of the device-fingerprint requests.
 */
public final class DFPConfigs {
    private DFPConfigs() {
    }

    /** The Content-Type header value of a body type. */
    public static String getContentType(ContentType type) {
        return type == ContentType.application_json ? "application/json" : "text/plain";
    }
}
