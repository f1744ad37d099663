/*
 * Static helpers for the metrics code: opening a URL or the dialer, finding the latest recorded
 * exit of the current process, comparing dotted version strings, running tasks later or off the
 * main thread, formatting the current time, and caching the running-task state and the process
 * name. Each static method first lets PatchProxy take over through changeQuickRedirect. URL
 * opening and exit lookup get their context from the LaunchDefender application, so that
 * application must already be set. Exit lookup matches records by name through getProcessName,
 * which tries several sources in turn and caches the first non-empty result in processName.
 */
package com.meituan.metrics;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 应用程序辅助工具类
 */
public final class AppUtils2 {
    /**
     * Static redirect hook; while PatchProxy.isSupport reports a method's id as supported, the
     * result of accessDispatch replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean openUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 6286757)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 6286757);
        }
        // Any failure is caught and reported as false, including a null application or no activity
        // able to handle the URI; true only means startActivity returned without throwing.
        // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from an application context
        // rather than an activity.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            LaunchDefender.getInstance().getApplication().startActivity(intent);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static ApplicationExitInfo getExitInfo(int pid) {
        if (PatchProxy.isSupport(new Object[]{pid}, null, changeQuickRedirect, 13267420)) {
            return (ApplicationExitInfo) PatchProxy.accessDispatch(new Object[]{pid}, null, changeQuickRedirect, 13267420);
        }
        // getHistoricalProcessExitReasons exists from API 30 on; on older versions, or when no
        // record matches, null is returned. Unlike getExitInfoSafe, an exception from the system
        // call or from a null application reaches the caller.
        if (Build.VERSION.SDK_INT >= 30) {
            // 查询当前进程的历史退出信息
            Context context = LaunchDefender.getInstance().getApplication();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Asks for at most 5 records for this package and pid, where pid 0 means any process.
            // The list comes newest first, so the first record whose process name equals the
            // current process name is that process's latest exit.
            List<ApplicationExitInfo> historical = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), pid, 5);
            if (!historical.isEmpty()) {
                String curProcessName = getProcessName(context);
                for (ApplicationExitInfo ai : historical) {
                    if (TextUtils.equals(curProcessName, ai.getProcessName())) {
                        return ai;
                    }
                }
            }
        }
        return null;
    }

    public static ApplicationExitInfo getExitInfoSafe(int pid) {
        if (PatchProxy.isSupport(new Object[]{pid}, null, changeQuickRedirect, 931373)) {
            return (ApplicationExitInfo) PatchProxy.accessDispatch(new Object[]{pid}, null, changeQuickRedirect, 931373);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // Same lookup as getExitInfo, but any Throwable is swallowed. A null result therefore
            // covers an old API level, no matching record and a failure alike.
            try {
                // 查询当前进程的历史退出信息
                Context context = LaunchDefender.getInstance().getApplication();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ApplicationExitInfo> historical = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), pid, 5);
                if (!historical.isEmpty()) {
                    String curProcessName = getProcessName(context);
                    for (ApplicationExitInfo ai : historical) {
                        if (TextUtils.equals(curProcessName, ai.getProcessName())) {
                            return ai;
                        }
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }


    /**
     * 比较版本号大小
     *
     * @param baseVersion   基准版本号
     * @param compareVersion 需要比较的版本号
     * @return 如果compareVersion版本号比baseVersion高，则返回true，否则返回false
     * @throws IllegalArgumentException 如果版本号为空
     */
    public static boolean isVersionGreater(String baseVersion, String compareVersion) {
        if (PatchProxy.isSupport(new Object[]{baseVersion, compareVersion}, null, changeQuickRedirect, 12763548)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{baseVersion, compareVersion}, null, changeQuickRedirect, 12763548);
        }
        // Only null is rejected here. An empty string splits into one empty part, and
        // parseVersionPart then throws IllegalArgumentException for it.
        if (baseVersion == null || compareVersion == null) {
            throw new IllegalArgumentException("版本号不能为空");
        }

        String[] baseVersionParts = baseVersion.split("\\.");
        String[] compareVersionParts = compareVersion.split("\\.");
        // The shorter version is padded with zero parts, so "1.2" against "1.2.0" is equal and
        // gives false. Parts compare as numbers, not text: for base "1.2" and compare "1.10", the
        // second parts are 2 and 10, so the result is true.
        int maxLength = Math.max(baseVersionParts.length, compareVersionParts.length);

        for (int i = 0; i < maxLength; i++) {
            int baseVersionPart = i < baseVersionParts.length ? parseVersionPart(baseVersionParts[i]) : 0;
            int compareVersionPart = i < compareVersionParts.length ? parseVersionPart(compareVersionParts[i]) : 0;

            if (compareVersionPart > baseVersionPart) {
                return true;
            } else if (compareVersionPart < baseVersionPart) {
                return false;
            }
        }
        // Reached only when every part is equal, so the result means strictly greater.
        return false;
    }

    /**
     * 解析版本号的单个部分
     *
     * @param part 版本号的单个部分
     * @return 解析后的整数值
     * @throws IllegalArgumentException 如果版本号部分无效
     */
    private static int parseVersionPart(String part) {
        if (PatchProxy.isSupport(new Object[]{part}, null, changeQuickRedirect, 8102585)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{part}, null, changeQuickRedirect, 8102585);
        }
        try {
            // The regex strips leading zeros but keeps a final lone zero, so "007" becomes "7" and
            // "000" becomes "0". Non-numeric parts such as "1-beta", and values above
            // Integer.MAX_VALUE, fail to parse and are rethrown as IllegalArgumentException.
            return Integer.parseInt(part.replaceFirst("^0+(?!$)", ""));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("无效的版本号部分: " + part);
        }
    }

    // 创建Handler与UI通信, 获取主线程Looper
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int counter = 0;

    /**
     * Waits duration milliseconds on the main looper, then hands task to a new thread through
     * runInBackground, so task itself never runs on the main thread. Handler.postDelayed counts
     * uptime, so time the device spends in deep sleep does not count toward the delay.
     */
    public static void runDelayed(final Runnable task, long duration) {
        if (PatchProxy.isSupport(new Object[]{task, duration}, null, changeQuickRedirect, 9287734)) {
            PatchProxy.accessDispatch(new Object[]{task, duration}, null, changeQuickRedirect, 9287734);
            return;
        }
        // 延迟指定时长执行
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runInBackground(task);
            }
        }, duration);
    }

    /**
     * 在非ui线程下执行实际逻辑
     *
     * @param task 任务对象
     */
    public static void runInBackground(final Runnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, null, changeQuickRedirect, 5692980)) {
            PatchProxy.accessDispatch(new Object[]{task}, null, changeQuickRedirect, 5692980);
            return;
        }
        // 开启子线程, 异步执行实际动作代码
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new thread. A throw from task is caught here and its stack
                // trace is printed to standard output, so it never reaches the thread's
                // uncaught-exception handler.
                try {
                    task.run();
                } catch (Throwable ignore) {
                    System.out.println(Log.getStackTraceString(ignore));
                }
            }
        }).start();
    }

    /**
     * 拨打电话
     */
    public static void dialPhone(Context context, String phone) {
        if (PatchProxy.isSupport(new Object[]{context, phone}, null, changeQuickRedirect, 11367046)) {
            PatchProxy.accessDispatch(new Object[]{context, phone}, null, changeQuickRedirect, 11367046);
            return;
        }
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        // resolveActivity returns null when no app can handle the dial intent; in that case
        // nothing starts and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 返回当前时间字符串"yyyy-MM-dd HH:mm:ss"
     *
     * @return 当前时间字符串
     */
    public static String getNowTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7147916)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7147916);
        }
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回当前日期字符串"yyyy-MM-dd"
     *
     * @return 当前日期字符串
     */
    public static String getToday() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5226777)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5226777);
        }
        return formatNow("yyyy-MM-dd");
    }

    /**
     * 格式化当前时间
     *
     * @param dateFormat 时间格式
     * @return 当前时间字符串
     */
    private static String formatNow(String dateFormat) {
        if (PatchProxy.isSupport(new Object[]{dateFormat}, null, changeQuickRedirect, 9570849)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateFormat}, null, changeQuickRedirect, 9570849);
        }
        // Creating a formatter on each call keeps concurrent callers from sharing one
        // SimpleDateFormat, which is not thread-safe. The formatter uses the default locale and
        // time zone.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(new Date());
    }

    /**
     * Integer.MAX_VALUE means not yet computed; after the first getRunningState call, the field
     * holds 0, 1 or -1.
     */
    public static volatile int runningState = Integer.MAX_VALUE;

    /**
     * 返回当前应用的运行任务状态，结果会被缓存
     *
     * @param context 上下文
     * @return 0有运行中的任务 1没有运行中的任务 -1无法获取
     */
    public static int getRunningState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1214750)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1214750);
        }
        // The first result is cached and never recomputed, including -1 from a null context. A
        // later call with a valid context therefore still returns -1.
        if (runningState != Integer.MAX_VALUE) {
            return runningState;
        }

        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Asks for at most one task: a non-empty list gives 0, while a null or empty list
                // gives 1.
                List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
                if (taskList != null && !taskList.isEmpty()) {
                    runningState = 0;
                    return 0;
                }
                runningState = 1;
                return 1;
            }
        }

        runningState = -1;
        return -1;
    }

    /**
     * Cache for getProcessName, filled by the first source that yields a non-empty name.
     */
    public static String processName;

    private static String getProcessName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4702767)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4702767);
        }
        // Empty results are not cached, so the whole chain of sources runs again on the next call
        // until one of them succeeds.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Application.getProcessName exists from API 28 (P) on. On older versions, or when it
        // gives an empty name, the fallbacks run in this order: ActivityThread by reflection, then
        // ActivityManager when context is non-null, then /proc.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityThread();
            if (context != null && TextUtils.isEmpty(processName)) {
                processName = getProcessNameFromActivityManager(context);
            }
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameFromProc();
            }
        }
        return processName;
    }

    private static String getProcessNameFromActivityThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13361771)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13361771);
        }
        // The reflective lookup is tried only on the main thread; from any other thread this
        // returns null at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                final Class<?> activityThreadClass =
                        Class.forName("android.app.ActivityThread");
                // currentActivityThread is static and is invoked with a null receiver; the
                // ActivityThread it returns is then asked for its process name. Any reflective
                // failure is printed and yields null.
                final Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                final Object activityThread = method.invoke(null);
                final Method getProcessName = activityThreadClass.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                return (String) getProcessName.invoke(activityThread);
            } catch (final Throwable ignore) {
                System.out.println(Log.getStackTraceString(ignore));
            }
        }
        return null;
    }

    private static String getProcessNameFromActivityManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6068030)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6068030);
        }
        try {
            final int myPid = Process.myPid();
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The process list is fetched through SystemPrivacyProxy. The entry whose pid matches
            // this process supplies the name, and null results when no entry matches or the list
            // is null.
            final List<ActivityManager.RunningAppProcessInfo> processes = SystemPrivacyProxy.INSTANCE.getRunningAppProcesses(am);
            if (processes != null) {
                for (final ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        return process.processName;
                    }
                }
            }
        } catch (final Throwable ignore) {
            System.out.println(Log.getStackTraceString(ignore));
        }
        return null;
    }

    private static String getProcessNameFromProc() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8320290)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8320290);
        }
        BufferedReader reader = null;
        try {
            // cmdline holds the process's arguments separated by NUL bytes, so the single line
            // read here contains all of them.
            String cmdlineFilePath = "/proc/" + Process.myPid() + "/cmdline";
            File cmdlineFile = new File(cmdlineFilePath);
            reader = new BufferedReader(new FileReader(cmdlineFile));
            final String ret = reader.readLine();
            if (ret == null) {
                return null;
            }
            // Deletes every character other than letters, digits and . - _ + :, which removes the
            // NUL separators. For example, "app:sync" followed by NUL padding becomes "app:sync",
            // and any further arguments end up joined onto the name.
            return ret.replaceAll("[^0-9a-zA-Z.\\-_+:]+", "").replace("\n", "");
        } catch (final Throwable ignore) {
            return null;
        } finally {
            // The reader is closed on every path, including the early null return, and errors from
            // close are ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final Throwable ignore) {
                }
            }
        }
    }
}
