/*
 * Works out once per process which process the code runs in. It reads the name when the instance
 * is built and compares it with the package name to tell the main process from the others.
 */
package com.meituan.android.common.locate.provider;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * The current process: its name (the package name for the main process), whether it is the main
 * process, and its name made safe for a folder name (':' becomes '_').
 */
public final class ProcessInfoProvider {
    private static volatile ProcessInfoProvider instance;

    private final String packageName;
    private final String processName;

    private ProcessInfoProvider(Context context) {
        this.packageName = context == null ? "" : context.getPackageName();
        // Must follow the packageName assignment, because readProcessName falls back to that field
        // when no name is found.
        this.processName = readProcessName(context);
    }

    public static ProcessInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessInfoProvider.class) {
                if (instance == null) {
                    instance = new ProcessInfoProvider(context);
                }
            }
        }
        return instance;
    }

    private String readProcessName(Context context) {
        // From API 28 the name is read directly instead of by scanning the running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            // Finds this process in the running-process list by its pid.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return packageName;
    }

    public String getProcessName() {
        // An empty or null name counts as the main process.
        return TextUtils.isEmpty(processName) ? packageName : processName;
    }

    public boolean isInMainProcess() {
        // True only when the effective name equals the package name exactly.
        return TextUtils.equals(getProcessName(), packageName);
    }

    public String getDirSafeProcessName() {
        // For example "com.example.app:remote" becomes "com.example.app_remote".
        return getProcessName().replace(':', '_');
    }
}
