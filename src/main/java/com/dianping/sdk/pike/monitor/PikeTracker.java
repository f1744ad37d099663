package com.dianping.sdk.pike.monitor;

import com.dianping.sdk.pike.PikeLogger;

/**
 * The long link's tracking of its steps (a packet parsed, a message dropped as a repeat, an
 * offset that did not reach the disk): each step is written to the link's log with its code and
 * command, the business and topic it concerns, its value, count and message, the network
 * client's state and the tracker setting (PikeConfig2.trackerConfig) it was reported under.
 */
public final class PikeTracker {

    private static final String TAG = "PikeTracker";

    private PikeTracker() {
    }

    public static void report(int code, int command, String bizId, String topic, String value, int count,
            String message, boolean flag1, boolean flag2, int state, boolean flag3, int trackerConfig,
            int extra1, int extra2) {
        PikeLogger.log(TAG, "code: " + code + ", command: " + command + ", bizId: " + bizId + ", topic: " + topic
                + ", value: " + value + ", count: " + count + ", message: " + message + ", state: " + state
                + ", tracker: " + trackerConfig);
    }

    /** A report whose flags are all switches (the sync services' form). */
    public static void report(int code, int command, String bizId, String topic, String value, int count,
            String message, boolean flag1, boolean flag2, boolean flag3, boolean flag4, int trackerConfig,
            int extra1, int extra2) {
        PikeLogger.log(TAG, "code: " + code + ", command: " + command + ", bizId: " + bizId + ", topic: " + topic
                + ", value: " + value + ", count: " + count + ", message: " + message
                + ", tracker: " + trackerConfig);
    }
}
