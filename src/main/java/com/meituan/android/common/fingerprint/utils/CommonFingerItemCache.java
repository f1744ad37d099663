package com.meituan.android.common.fingerprint.utils;

/**
 * Fingerprint items that stay the same for the whole process, read once: the app's version name
 * (set when the fingerprint manager is made; null until then).
 */
public class CommonFingerItemCache {
    public static volatile String appVersion;
}
