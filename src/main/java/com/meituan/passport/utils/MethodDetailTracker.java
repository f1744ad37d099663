package com.meituan.passport.utils;

/** The detail of the calls that led to the last logout, sent with the logout report and set anew once the report went through. */
public final class MethodDetailTracker {
    private static final MethodDetailTracker INSTANCE = new MethodDetailTracker();
    private String methodDetail;

    private MethodDetailTracker() {
    }

    public static MethodDetailTracker getInstance() {
        return INSTANCE;
    }

    public synchronized String getMethodDetail() {
        return methodDetail;
    }

    /** Starts the detail anew with the one given (null: none). */
    public synchronized void reset(String detail) {
        this.methodDetail = detail;
    }
}
