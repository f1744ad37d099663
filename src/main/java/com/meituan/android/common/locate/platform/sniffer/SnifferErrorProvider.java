package com.meituan.android.common.locate.platform.sniffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The locate requests' failures as sniffer reports: each failure code has its type (1 no signal,
 * 2 parameter error, 3 request error, 4 JSON error, 5 server or response error, 7 other error,
 * 8 init error (no context), 9 location off or no permission, 10 socket error), and a reverse
 * geocoding that succeeded or failed is a report of its own.
 */
public final class SnifferErrorProvider {
    public static final String MODULE_LOCATE = "gears_locate";
    public static final String MODULE_REGEO = "gears_regeo";

    public static final Map<Integer, String> failedMap;

    static {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "no_signal");
        map.put(2, "parameter_error");
        map.put(3, "request_error");
        map.put(4, "json_error");
        map.put(5, "server_error");
        map.put(7, "other_error");
        map.put(8, "init_error");
        map.put(9, "location_off_or_no_permission");
        map.put(10, "socket_error");
        failedMap = Collections.unmodifiableMap(map);
    }

    private SnifferErrorProvider() {
    }

    /** A failure with no code of its own: an other error. */
    public static void appendError(String message) {
        appendError(message, 7);
    }

    public static void appendError(String message, int code) {
        String type = failedMap.get(code);
        SnifferReporter.error(new SnifferReporter.SnifferModel(MODULE_LOCATE, type != null ? type : failedMap.get(7),
                "", message == null ? "" : message));
    }

    public static void onRegeoSuccess() {
        SnifferReporter.common(new SnifferReporter.SnifferModel(MODULE_REGEO, "success"));
    }

    public static void onRegeoFailed(String message) {
        SnifferReporter.error(new SnifferReporter.SnifferModel(MODULE_REGEO, "failed", "", message == null ? "" : message));
    }
}
