package com.meituan.android.common.locate.util;

/**
 * Helpers of the SDK's reports: a report's body gzipped (as its "gzipped" header says).
 */
public final class ReporterUtils {
    private ReporterUtils() {
    }

    /** The bytes gzipped (null when they can't be). */
    public static byte[] gz(byte[] data) {
        return data == null ? null : LocationUtils.gzip(data);
    }
}
