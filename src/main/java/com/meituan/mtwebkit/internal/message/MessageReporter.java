package com.meituan.mtwebkit.internal.message;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a message of one of the web kit's services (the service's name, the message and its
 * data) to the log channel.
 */
public final class MessageReporter {

    private MessageReporter() {
    }

    public static void report(String serviceName, String message, String data) {
        Map<String, Object> optional = new HashMap<>();
        optional.put("message", message);
        optional.put("data", data);
        Babel.logRT(new Log.Builder(message == null ? "" : message)
                .tag(serviceName)
                .optional(optional)
                .reportChannel("prism-report-mtwebview")
                .lv4LocalStatus(true)
                .build());
    }
}
