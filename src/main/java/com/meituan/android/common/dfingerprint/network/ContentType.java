package com.meituan.android.common.dfingerprint.network;

/**
 * The body types that fingerprint requests are sent as.
 */
public enum ContentType {
    application_json,
    plain_text
}
