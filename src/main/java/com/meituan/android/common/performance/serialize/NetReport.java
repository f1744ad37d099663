package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;

/**
 * Posts one JSON report to the given URL; the caller is on a background thread already.
 */
public final class NetReport {
    private static final String LOG_TAG = "NetReport";

    private NetReport() {
    }

    /** The answer's status code; -1 when no answer came. */
    public static int report(String url, String data) {
        HttpsUtil.Status st = new HttpsUtil.Status();
        HttpsUtil.post(url, data, st);
        LogUtil.d(LOG_TAG, "report " + url + ": " + st.mCode);
        return st.mCode;
    }
}
