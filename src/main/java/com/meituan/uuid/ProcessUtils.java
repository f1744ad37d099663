/*
 * Process-level helpers: a cached package name, killing the own process, two ways to read the
 * current process name, and a main-thread check. Every method first asks PatchProxy whether a
 * patch replaces it, passing its own numeric id, and if so returns the dispatched result instead
 * of running its body. packageName is shared static state, filled lazily from the first Context
 * given.
 */
package com.meituan.uuid;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class ProcessUtils {

    /**
     * Consulted by every method's PatchProxy guard before the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String packageName;

    /**
     * 获取当前进程名
     */
    public static String currentProcessName;


    private static String getCurrentPackageName(Context context) {
        Object[] params = {context};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 8405518)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 8405518);
        }
        // Only the first non-empty lookup reads the Context; later calls return the cached value
        // and ignore their argument.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static void killSelf() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 8824932)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, 8824932);
            return;
        }
        // Uses the caller's own pid, so this ends the current process.
        int pid = Process.myPid();
        Process.killProcess(pid);
    }

    private static String getCurrentProcessNameByReflect() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 15621534)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 15621534);
        }
        String processName = "";

        // 通过反射ActivityThread获取当前进程名，仅在主线程执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");

                Method method = activityThreadClazz.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                Object activityThread = method.invoke(null);

                Method getProcessName = activityThreadClazz.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                processName = (String) getProcessName.invoke(activityThread);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    private static String getCurrentProcessNameByFile() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 4447257)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 4447257);
        }
        // For pid 1234 this reads /proc/1234/cmdline.
        File file = new File("/proc/" + Process.myPid() + "/" + "cmdline");
        BufferedReader mBufferedReader = null;
        try {
            mBufferedReader = new BufferedReader(new FileReader(file));
            String lineString = mBufferedReader.readLine();
            // cmdline holds NUL-separated arguments; the regex removes every character outside
            // letters, digits and . - _ + :, so "com.example:push\0\0" becomes "com.example:push".
            // An empty file gives a null line, whose exception is caught and yields "".
            return lineString.replaceAll("[^0-9a-zA-Z.\\-_+:]+", "").replace("\n", "");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on both the return and the exception path; close errors are
            // only printed.
            try {
                if (mBufferedReader != null) {
                    mBufferedReader.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static boolean isMainThread() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 3168197)) {
            return (Boolean) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 3168197);
        }
        // A thread without a Looper has myLooper() null, so it counts as not main.
        return android.os.Looper.getMainLooper() == android.os.Looper.myLooper();

    }


}
