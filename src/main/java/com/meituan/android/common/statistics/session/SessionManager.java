package com.meituan.android.common.statistics.session;

import android.content.Context;

import java.util.UUID;

/**
 * Holds the statistics session id and the app session id of this process; each is made on first
 * request and kept until the process ends.
 */
public final class SessionManager {
    private static volatile String sSessionId;
    private static volatile String sAppSessionId;

    private SessionManager() {
    }

    public static synchronized String getOrNewSessionId(Context context) {
        if (sSessionId == null) {
            sSessionId = UUID.randomUUID().toString();
        }
        return sSessionId;
    }

    public static synchronized String getOrNewAppSessionId(Context context) {
        if (sAppSessionId == null) {
            sAppSessionId = UUID.randomUUID().toString();
        }
        return sAppSessionId;
    }

    public static String getSession() {
        return sSessionId;
    }

    public static String getSessionIdOrEmpty() {
        String sessionId = sSessionId;
        return sessionId == null ? "" : sessionId;
    }
}
