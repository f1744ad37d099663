package com.sankuai.common.push;

/**
 * Push token of this device. Reporting hands a token to the push service's upload, which is not
 * part of the app, so report sends nothing and keeps nothing.
 */
public final class PushTokenReporter {
    public static volatile String token;

    private PushTokenReporter() {
    }

    public static void report(String pushToken) {
    }
}
