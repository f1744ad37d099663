package com.meituan.android.common.locate.cache;

/**
 * The fingerprint cache's name: the preferences file that the last gzip-encoded fingerprint is kept
 * in; the class is also the lock its first opening is made under.
 */
public final class FingerprintCache {
    public static final String PREFS_NAME = "gZipFingerCache";

    private FingerprintCache() {
    }
}
