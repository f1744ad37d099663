package com.meituan.passport.service;

import android.content.Context;

import com.meituan.passport.UserCenter;

/**
 * Readies sign-in for the app once: the account store is loaded with the app's context before a
 * sign-in page reads it.
 */
public final class PassportService {
    private static final PassportService INSTANCE = new PassportService();

    private volatile Context context;

    private PassportService() {
    }

    public static PassportService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        UserCenter.getInstance(this.context);
    }
}
