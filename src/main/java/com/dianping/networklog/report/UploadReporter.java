package com.dianping.networklog.report;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how the log server answered an upload query: its code when the upload is allowed, 1000
 * plus its code when refused, -500 when no answer came.
 */
public final class UploadReporter {
    private static final UploadReporter INSTANCE = new UploadReporter();

    private UploadReporter() {
    }

    public static UploadReporter getInstance() {
        return INSTANCE;
    }

    public void reportStatus(int status) {
        Map<String, Object> tags = new HashMap<String, Object>();
        tags.put("status", status);
        Babel.log(new Log.Builder("").tag("logan_upload_query_status").value(status).optional(tags).build());
    }
}
