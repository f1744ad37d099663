/*
 * Drives repeated VIP log uploads for the current unionId on a single-thread scheduled executor.
 * initialize must succeed first: it records the unionId, sets initialized and submits one check;
 * onNetworkStateChanged, reportVipStatus and checkVipReport do nothing before that. A check that
 * finds Wi-Fi schedules a delayed upload held in scheduledTask, and on any other connection it
 * uploads at once. Network callbacks set reportEnabled and either submit another check or cancel
 * the pending upload and upload now. uploadVipReport lets one caller in at a time; it rate-limits
 * Wi-Fi uploads with lastReportTime kept in memory and other uploads with a timestamp saved in
 * LoganConfig storage.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.dianping.networklog.cache.ContextChecker;
import com.dianping.networklog.cache.DateUtils2;
import com.dianping.networklog.cache.SwitchChecker;
import com.dianping.networklog.report.LogStats;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.NetworkUtils;
import dianping.com.nvlinker.NvLinkerContext;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VipReporter {

    public static String unionId;

    /**
     * With one thread, submitted checks and delayed uploads run one after another and never
     * overlap each other.
     */
    public static ScheduledExecutorService reportExecutor = Jarvis.newSingleThreadScheduledExecutor("LoganVipReporter");
    /**
     * Null until the first network callback. The delayed upload treats null like true, while
     * startReporting runs after its first time only when this is exactly TRUE.
     */
    public static volatile Boolean reportEnabled = null;
    /**
     * Lets the first startReporting run proceed whatever reportEnabled holds.
     */
    public static volatile boolean firstRun = true;
    public static volatile boolean initialized = false;
    /**
     * Kept in memory only, so it is 0 after process start and the first Wi-Fi upload always passes
     * isReportIntervalElapsed.
     */
    public static volatile long lastReportTime = 0L;
    /**
     * Lets checkVipReport ignore its first call; unlike the other flags it is not volatile.
     */
    public static boolean firstCheck = true;

    /**
     * Holds the single pending delayed upload. cancelScheduledTask clears it, and the delayed
     * runnable returns early when it finds it null.
     */
    public static final AtomicReference<ScheduledFuture<?>> scheduledTask = new AtomicReference<>();

    /**
     * Set while uploadVipReport runs; a caller that finds it already set returns at once instead
     * of waiting.
     */
    public static AtomicBoolean reporting = new AtomicBoolean(false);

    /**
     * 初始化Vip密集发送，满足条件会启动发送
     */
    public static void initialize() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12386022)) {
            PatchProxy.accessDispatch(args, null, redirect, 12386022);
            return;
        }

        // Gives up without a context or when ContextChecker rejects it. unionId is read before
        // initialized is tested, so a repeated call refreshes the stored unionId even though it
        // starts nothing new.
        if (Logan.getContext() == null) {
            return;
        }

        if (!ContextChecker.check(Logan.getContext())) {
            return;
        }

        unionId = NvLinkerContext.getUnionId();
        if (TextUtils.isEmpty(unionId) || initialized) {
            return;
        }

        initialized = true;
        startReporting();
    }

    public static void onNetworkStateChanged(boolean availability) {
        Object[] args = {availability ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4235071)) {
            PatchProxy.accessDispatch(args, null, redirect, 4235071);
            return;
        }

        if (!initialized || Logan.getContext() == null) {
            return;
        }

        // true calls disableReporting, which sets reportEnabled to false and, on Wi-Fi, cancels
        // the pending upload and uploads right away; false sets reportEnabled to true and submits
        // a new check.
        if (availability) {
            disableReporting();
        } else {
            enableReporting();
        }
    }

    public static void reportVipStatus(boolean status, String functionType) {
        Object[] args = {status ? (byte) 1 : (byte) 0, functionType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7689839)) {
            PatchProxy.accessDispatch(args, null, redirect, 7689839);
            return;
        }

        if (!initialized || TextUtils.isEmpty(functionType)) {
            return;
        }

        // Only the "mt_vip_report" type is counted, sampled at LoganConfig.loganVipReportRate,
        // with status sent as 1 or 0.
        if ("mt_vip_report".equals(functionType)) {
            if (!SwitchChecker.isSampled(LoganConfig.loganVipReportRate)) {
                return;
            }

            LogStats.report("logan_vip_report_android", null, status ? 1L : 0L);
        }
    }

    public static void uploadVipReport(boolean isWifiNow) {
        Object[] args = {isWifiNow ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11958367)) {
            PatchProxy.accessDispatch(args, null, redirect, 11958367);
            return;
        }

        // The finally block clears the flag on every exit, including the early throttle return and
        // exceptions, so a failed upload never locks out later ones.
        if (reporting.compareAndSet(false, true)) {
            try {
                if (isUploadThrottled("mt_vip_report")) {
                    return;
                }

                boolean isAllow;
                if (isWifiNow) {
                    isAllow = isReportIntervalElapsed();
                } else {
                    // Off Wi-Fi the interval survives restarts because it is stored;
                    // vipReportTrafficPeriod is in seconds, so 3600 becomes 3,600,000 ms.
                    String key = "vip_last_report_time_4g";
                    long intervalMillis = LoganConfig.vipReportTrafficPeriod * 1000L;
                    isAllow = isIntervalElapsed(key, intervalMillis);
                }

                if (isAllow) {
                    // Uploads only today's file, identified by the current date string, for the
                    // stored unionId.
                    String today = DateUtils2.now();
                    Logan.s(new String[] { today }, unionId, "mt_vip_report");
                }
            } finally {
                reporting.set(false);
            }
        }
    }

    /**
     * WiFi下补发VIP日志，首次调用直接跳过
     *
     * @return 是否补发数据
     */
    public static boolean checkVipReport() {
        // Reports whether an upload was attempted on Wi-Fi, not whether it ran; throttling inside
        // uploadVipReport can still skip it.
        boolean reported = false;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7399360)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 7399360);
        }

        if (!initialized || Logan.getContext() == null) {
            return reported;
        }

        // 跳过第一次回调
        if (firstCheck) {
            firstCheck = false;
            return reported;
        }

        boolean isWifiNow = isWifiNetwork();
        if (isWifiNow) {
            reported = true;
            uploadVipReport(true);
        }

        return reported;
    }

    /**
     * Reads the time saved under "UploadFrequencyTime" plus the function type, for example
     * "UploadFrequencyTime" + "mt_vip_report", and throttles while fewer than
     * AppUtils2.noUploadTime ms have passed. This class only reads the key. A missing key gives 0
     * and so a large gap; a missing context, missing storage or any exception counts as not
     * throttled.
     */
    private static boolean isUploadThrottled(String functionType) {
        Object[] args = {functionType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7483287)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 7483287);
        }

        if (Logan.getContext() == null) {
            return false;
        }

        String suffix = TextUtils.isEmpty(functionType) ? "" : functionType;

        try {
            CIPStorageCenter storage = CIPStorageCenter.instance(Logan.getContext(), "LoganConfig", 2);
            if (storage == null) {
                return false;
            }

            long lastTime = storage.getLong("UploadFrequencyTime" + suffix, 0L);
            long intervalMillis = DateUtils2.currentTime() - lastTime;

            if (intervalMillis < AppUtils2.noUploadTime) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    private static boolean isIntervalElapsed(String key, long intervalMillis) {
        Object[] args = {key, intervalMillis};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10641168)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 10641168);
        }

        if (!TextUtils.isEmpty(key) && Logan.getContext() != null) {
            CIPStorageCenter storage = CIPStorageCenter.instance(Logan.getContext(), "LoganConfig", 2);
            if (storage == null) {
                return false;
            }

            long lastTime = storage.getLong(key, 0L);
            // The first call for a key only stores the current time and refuses, so the first
            // upload off Wi-Fi waits one full period.
            if (lastTime == 0) {
                storage.setLong(key, System.currentTimeMillis());
                return false;
            }

            long currentTime = System.currentTimeMillis();
            // Example: stored 1,000,000 with an interval of 3,600,000 allows uploads from
            // 4,600,000 on and stores the new time, which starts the next period.
            if (currentTime >= lastTime + intervalMillis) {
                storage.setLong(key, System.currentTimeMillis());
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public static void scheduleReport() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9910154)) {
            PatchProxy.accessDispatch(args, null, redirect, 9910154);
            return;
        }

        // Cancelling first keeps at most one delayed upload pending; each call restarts the
        // vipReportWifiDelay-second wait.
        cancelScheduledTask();

        ScheduledFuture<?> scheduledFuture = reportExecutor.schedule(new Runnable() {

            @Override
            public void run() {
                // A null reference means the task was cancelled after it was scheduled, so it
                // skips the upload.
                if (getScheduledTaskRef().get() == null) {
                    return;
                }

                if (reportEnabled == null || Boolean.TRUE.equals(reportEnabled)) {
                    boolean isWifiNow = isWifiNetwork();
                    uploadVipReport(isWifiNow);
                }
            }
        }, LoganConfig.vipReportWifiDelay, TimeUnit.SECONDS);

        scheduledTask.set(scheduledFuture);
    }

    /**
     * Delegates to NetworkUtils.isNetworkConnected; startReporting uses it to stop when no network
     * is connected.
     */
    public static boolean isMobileNetwork() {
        return checkMobile();
    }

    public static boolean isWifiNetwork() {
        return checkWifi();
    }

    public static AtomicReference getScheduledTaskRef() {
        return scheduledTask;
    }

    /**
     * Hands the check to the executor and returns true at once, before the check has run.
     */
    private static boolean startReporting() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3020143)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 3020143);
        }

        reportExecutor.execute(new Runnable() {

            @Override
            public void run() {
                if (firstRun) {
                    firstRun = false;
                } else {
                    // After the first run, checks go ahead only after a network callback has set
                    // reportEnabled to TRUE.
                    if (!Boolean.TRUE.equals(reportEnabled)) {
                        return;
                    }
                }

                boolean isMobileNow = isMobileNetwork();
                if (!isMobileNow) {
                    return;
                }

                boolean isWifiNow = isWifiNetwork();
                if (isWifiNow) {
                    scheduleReport();
                } else {
                    uploadVipReport(false);
                }
            }
        });

        return true;
    }

    /**
     * Enables reporting and submits a fresh check.
     */
    private static void enableReporting() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6413925)) {
            PatchProxy.accessDispatch(args, null, redirect, 6413925);
            return;
        }

        reportEnabled = true;
        startReporting();
    }

    private static void disableReporting() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13357087)) {
            PatchProxy.accessDispatch(args, null, redirect, 13357087);
            return;
        }

        reportEnabled = false;
        // Off Wi-Fi nothing else happens, so a pending delayed upload stays scheduled, though its
        // runnable skips the upload once reportEnabled is false.
        boolean isWifiNow = isWifiNetwork();
        if (isWifiNow) {
            cancelScheduledTask();
            uploadVipReport(true);
        }
    }

    private static boolean isReportIntervalElapsed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3922558)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 3922558);
        }

        // vipReportWifiPeriod is in seconds; with 600, uploads are allowed at least 600,000 ms
        // apart, and lastReportTime moves only when one is allowed.
        long currentTime = System.currentTimeMillis();
        long vipReportWifiPeriod = LoganConfig.vipReportWifiPeriod * 1000L;
        if (currentTime - lastReportTime < vipReportWifiPeriod) {
            return false;
        }

        lastReportTime = currentTime;
        return true;
    }

    private static boolean checkWifi() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5813892)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 5813892);
        }

        return NetworkUtils.isWifiConnected(Logan.getContext());
    }

    private static boolean checkMobile() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5598689)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 5598689);
        }

        return NetworkUtils.isNetworkConnected(Logan.getContext());
    }

    private static void cancelScheduledTask() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7224870)) {
            PatchProxy.accessDispatch(args, null, redirect, 7224870);
            return;
        }

        try {
            ScheduledFuture<?> scheduledFuture = scheduledTask.get();
            if (scheduledFuture != null) {
                // The compare-and-set lets only the caller that clears the reference cancel that
                // future; cancel(true) may interrupt an upload already running, and any exception
                // is ignored.
                if (scheduledTask.compareAndSet(scheduledFuture, null)) {
                    scheduledFuture.cancel(true);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
