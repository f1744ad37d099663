/*
 * Caches the process name in a volatile field and compares it with the package name to tell
 * whether this is the main process. isMainProcessAlive instead scans the running app processes.
 */
package com.sankuai.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process name lookups. The main process is the one named after the package.
 */
public final class ProcessUtils {
    public static volatile String curProcessName;

    public static String getCurrentProcessName() {
        // If two threads both find the cache empty, both store the same name, so the cached value
        // stays the same.
        if (curProcessName == null) {
            curProcessName = Application.getProcessName();
        }
        return curProcessName;
    }

    /**
     * The context is ignored.
     */
    public static String getCurrentProcessName(Context context) {
        return getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        // A null context gives false instead of throwing.
        return context != null && context.getPackageName().equals(getCurrentProcessName());
    }

    public static boolean isMainProcessAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // Having no activity manager or no process list counts as not alive.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether this process runs as a 64-bit one.
     */
    public static boolean is64Bit() {
        return Process.is64Bit();
    }
}
