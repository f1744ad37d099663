package com.meituan.mtmap.mtsdk.core;

/**
 * The renderer SDK's reports to the app's sniffer monitor: their type, and a failure's message as
 * the report's log.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static final class SnifferTags {
        /** Loading the renderer's native library. */
        public static final String TAG = "load_library";
        /** A map view made. */
        public static final String INFO = "mapview_info";
        /** A map view's failure. */
        public static final String ERROR = "mapview_error";

        private SnifferTags() {
        }
    }

    /** A failure's message as a report's log: the message, or "" when there is none. */
    public static String describe(String message) {
        return message == null ? "" : message;
    }
}
