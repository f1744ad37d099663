package com.dianping.networklog.cache;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Which process the log runs in. The main process (named as the package) writes the main log
 * files and uses the full protocol; the others write their own files under a tag taken from
 * their process name.
 */
public final class ContextChecker {
    private static volatile String processName;

    private ContextChecker() {
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am != null ? am.getRunningAppProcesses() : null;
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name) && context != null) {
            name = context.getPackageName();
        }
        processName = name;
        return name;
    }

    public static boolean isMainProcess(Context context) {
        return context != null && TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    /** True while a context is there to tell the process by. */
    public static boolean isAvailable(Context context) {
        return context != null && !TextUtils.isEmpty(getProcessName(context));
    }

    /** True in the main process: the one that reports and runs the full protocol. */
    public static boolean check(Context context) {
        return isMainProcess(context);
    }

    /** "main" in the main process, else the part of the process name after the colon. */
    public static String getTag(Context context) {
        if (context == null) {
            return "";
        }
        if (isMainProcess(context)) {
            return "main";
        }
        String name = getProcessName(context);
        int i = name == null ? -1 : name.lastIndexOf(':');
        return i >= 0 ? name.substring(i + 1) : String.valueOf(name);
    }
}
