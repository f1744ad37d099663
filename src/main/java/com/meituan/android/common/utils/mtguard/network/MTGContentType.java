package com.meituan.android.common.utils.mtguard.network;

/**
 * The body types of the security SDK's reports: plain text (common data) and JSON (the device
 * fingerprint).
 */
public enum MTGContentType {
    plain_text,
    application_json
}
