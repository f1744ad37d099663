/*
 * Works out whether the running Android process is the app's main process and what it is named,
 * caching both answers in volatile static fields. isMainProcess compares the package name with the
 * name from getCurProcessName, which asks the ActivityManager through getProcessNameFromAM and
 * keeps the result. The static initializer must create both lock objects before these methods run,
 * since each cache fill synchronizes on one of them. supportMultiProcess reads a flag from
 * ConfigManager. Each method first offers its call to PatchProxy, which may answer in its place.
 */
package com.meituan.android.common.statistics.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.android.common.statistics.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProcessUtils {
    /**
     * Read at the start of every method; when PatchProxy.isSupport accepts the arguments, the
     * method returns what accessDispatch yields and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Object checkLock;
    public static volatile Boolean isMainProcess;
    public static volatile String curProcessName;
    public static Object readLock;

    public static boolean supportMultiProcess(final Context context) {
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = ProcessUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "c0427e76805b655dfc43ca2a7ae7c3bd", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "c0427e76805b655dfc43ca2a7ae7c3bd");
        }
        // A null context counts as supporting multiple processes, so no config lookup happens.
        return context == null || ConfigManager.getInstance(context).supportMultiProcess();
    }
    
    public static boolean isMainProcess(final Context context) {
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = ProcessUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "4ab8efb96c4da6040685025899c95b0c", 4611686018427387904L)) {
            return (boolean)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "4ab8efb96c4da6040685025899c95b0c");
        }
        // Only a definite comparison result is cached; the fallback returns of true below leave
        // the field null, so later calls try again.
        if (ProcessUtils.isMainProcess != null) {
            return ProcessUtils.isMainProcess;
        }
        synchronized (ProcessUtils.checkLock) {
            if (context == null) {
                return true;
            }
            final String packageName = context.getPackageName();
            final String curProcessName = getCurProcessName(context);
            if (curProcessName != null && packageName != null) {
                // A process named "com.example.app:push" differs from the package
                // "com.example.app" and gives false, while the main process carries the bare
                // package name and gives true; case is ignored.
                return ProcessUtils.isMainProcess = curProcessName.equalsIgnoreCase(packageName);
            }
            return true;
        }
    }

    public static String getCurProcessName(final Context context) {
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = ProcessUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "1685a24a53581072a8865f7928793706", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "1685a24a53581072a8865f7928793706");
        }
        if (ProcessUtils.curProcessName != null) {
            return ProcessUtils.curProcessName;
        }
        synchronized (ProcessUtils.readLock) {
            // A null lookup result is stored as well, which leaves the cache empty so the next
            // call queries the ActivityManager again.
            return ProcessUtils.curProcessName = getProcessNameFromAM(context);
        }
    }

    private static String getProcessNameFromAM(final Context context) {
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = ProcessUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "b61e5001d2285455c51ea0cbdcd3499c", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "b61e5001d2285455c51ea0cbdcd3499c");
        }
        if (context == null) {
            return null;
        }
        try {
            final int myPid = android.os.Process.myPid();
            // The list is scanned for the entry whose pid matches this process; when none matches,
            // the list is empty, or the service throws, null is returned.
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                for (final ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info != null && info.pid == myPid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            // the process name stays unknown if the system service fails
        }
        return null;
    }
    
    static {
        ProcessUtils.checkLock = new Object();
        // Null here means the name has not been resolved yet.
        ProcessUtils.curProcessName = null;
        ProcessUtils.readLock = new Object();
    }
}
