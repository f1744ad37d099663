package com.meituan.android.common.metricx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.common.utils.ProcessUtils;

import java.io.File;
import java.util.List;

/**
 * The app's processes as the system reports them: which run, which are in the foreground, and a
 * process's open file descriptors.
 */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return am == null ? null : am.getRunningAppProcesses();
        } catch (Throwable e) {
            XLog.e("ProcessUtil", "getRunningAppProcesses error:", e.getLocalizedMessage());
            return null;
        }
    }

    private static boolean isForeground(ActivityManager.RunningAppProcessInfo info) {
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /** Whether the named process of the app runs. */
    public static boolean isProcessRunning(Context context, String processName) {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
        if (processes == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the named process of the app runs with a foreground or visible importance. */
    public static boolean isProcessOnForeground(Context context, String processName) {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
        if (processes == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return isForeground(info);
            }
        }
        return false;
    }

    /**
     * Whether no process of the app is in the foreground; false when the system gives no list, so
     * that traffic is then not taken for background traffic.
     */
    public static boolean isAllProcessBg(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses(context);
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (isForeground(info)) {
                return false;
            }
        }
        return true;
    }

    /** The number of file descriptors that the process holds open, -1 when they can't be listed. */
    public static int getFdCount(int pid) {
        String[] fds = new File("/proc/" + pid + "/fd").list();
        return fds == null ? -1 : fds.length;
    }
}
