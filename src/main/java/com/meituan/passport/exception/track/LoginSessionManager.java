package com.meituan.passport.exception.track;

import java.util.UUID;

/** The sign-in session that error reports are grouped by: its id and the login type it began with. */
public final class LoginSessionManager {
    private static volatile String sessionId;
    private static volatile String loginType;

    private LoginSessionManager() {
    }

    public static void start(String type) {
        sessionId = UUID.randomUUID().toString();
        loginType = type;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getLoginType() {
        return loginType;
    }

    /** Ends the session: reports after it carry no id or login type. */
    public static void reset() {
        sessionId = null;
        loginType = null;
    }

    public static void clear() {
        reset();
    }
}
