package com.meituan.android.common.performance.utils;

/**
 * Told when the app comes to the foreground (its first activity starts) and when it goes to the
 * background (its last started activity stops).
 */
public interface ApplicationSwitchMonitor {
    void applicationEnterForeground();

    void applicationEnterBackground();
}
