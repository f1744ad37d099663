package com.meituan.android.common.locate.platform.logs;

import com.dianping.networklog.Logan;

/**
 * The locate SDK's lines in the app's Logan log (type 3, the SDK's, unless a caller names another).
 */
public final class LocateLogUtil {
    private static final int LOGAN_TYPE = 3;

    private LocateLogUtil() {
    }

    public static void log2Logan(String msg) {
        log2Logan(msg, LOGAN_TYPE);
    }

    public static void log2Logan(String msg, int type) {
        Logan.w(msg, type);
    }
}
