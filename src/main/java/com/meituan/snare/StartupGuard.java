/*
 * Adds one to a stored counter for each crash reported before the app counts as launched. Crashes
 * after launch, or without the handler's context, leave the counter as it is.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;

/** Counts the crashes that come before the app's first page opened, kept across starts. */
public final class StartupGuard {
    private static final StartupGuard INSTANCE = new StartupGuard();

    public static StartupGuard getInstance() {
        return INSTANCE;
    }

    public void onCrash() {
        Context context = CrashHandler.getInstance().context;
        if (context == null || UserActionsProvider.getInstance().isAppLaunched()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("snare_startup_guard", Context.MODE_PRIVATE);
        // commit writes synchronously, so the new count is stored before onCrash returns.
        sp.edit().putInt("startup_crash_count", sp.getInt("startup_crash_count", 0) + 1).commit();
    }
}
