package com.meituan.passport.exception.monitor;

import android.app.Activity;

import com.meituan.passport.utils.PassportLogger;

import java.lang.ref.WeakReference;

/**
 * Notes in the passport log a crash that happens while a sign-in page is on screen, with the page,
 * before the app's own crash handling goes on. Installed by the first page that registers.
 */
public final class PassportExceptionMonitor {
    private static volatile WeakReference<Activity> current = new WeakReference<>(null);
    private static volatile boolean installed;

    private PassportExceptionMonitor() {
    }

    public static void register(Activity activity) {
        current = new WeakReference<>(activity);
        if (installed) {
            return;
        }
        synchronized (PassportExceptionMonitor.class) {
            if (installed) {
                return;
            }
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                Activity page = current.get();
                if (page != null && !page.isFinishing()) {
                    PassportLogger.logWarn("PassportExceptionMonitor", page.getClass().getName(), String.valueOf(throwable));
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
            installed = true;
        }
    }
}
