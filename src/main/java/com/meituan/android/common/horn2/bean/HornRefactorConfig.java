/*
 * Holds the remote switches for the refactored config client as one process-wide instance, built
 * lazily from the stored "horn_refactor" entry. getConfig loads that entry once and parses its
 * customer JSON with Gson. It falls back to a default instance when the entry is empty or cannot
 * be parsed, and copies the two debounce switches into static volatile flags. enableReachReport
 * reads the same shared instance and setEnableDebounce updates it, so every caller sees one config
 * per process.
 */
package com.meituan.android.common.horn2.bean;

import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornRefactorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Published by the double-checked lock in getConfig; volatile so other threads never see a
     * half-built instance.
     */
    public static volatile HornRefactorConfig innerConfig;
    /**
     * Copies of the debounce switches, filled only by the first getConfig; they stay false when
     * the stored config has no debounceConfig.
     */
    public static volatile boolean enableDebounce;
    public static volatile boolean enableParamCheckReport;

    @SerializedName("enable_new_pike")
    public boolean enableNewPike;

    @SerializedName("report_reach_config")
    public ReachReportConfig reachReportConfig;
    public DebounceConfig debounceConfig;
    public boolean judgeWeakNet;
    public double weakNetReportSample;
    public boolean enableNotifyMetricx;
    public boolean enableNotifyCacheSDK;
    public boolean enableHornLock;
    public boolean pollWhenPikeNotReady;

    /**
     * Gson calls this no-arg constructor before filling fields, so these values are the defaults
     * for keys absent from the JSON; for example a config without weakNetReportSample samples at
     * 0.1.
     */
    public HornRefactorConfig() {
        // When a registered redirect supports this constructor, its dispatched body runs instead
        // and the defaults below are not assigned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4524367)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4524367);
            return;
        }
        weakNetReportSample = 0.1;
        enableNotifyMetricx = false;
        enableNotifyCacheSDK = false;
        enableHornLock = false;
        pollWhenPikeNotReady = false;
    }

    public boolean isJudgeWeakNet() {
        return judgeWeakNet;
    }

    public void setJudgeWeakNet(boolean judgeWeakNet) {
        this.judgeWeakNet = judgeWeakNet;
    }

    public double getWeakNetReportSample() {
        return weakNetReportSample;
    }

    public void setWeakNetReportSample(double weakNetReportSample) {
        if (PatchProxy.isSupport(new Object[]{weakNetReportSample}, this, changeQuickRedirect, 14176125)) {
            PatchProxy.accessDispatch(new Object[]{weakNetReportSample}, this, changeQuickRedirect, 14176125);
            return;
        }
        this.weakNetReportSample = weakNetReportSample;
    }

    public boolean enableNotifyMetricx() {
        return enableNotifyMetricx;
    }

    public void setEnableNotifyMetricx(boolean enableNotifyMetricx) {
        this.enableNotifyMetricx = enableNotifyMetricx;
    }

    public static HornRefactorConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3305381)) {
            return (HornRefactorConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3305381);
        }
        if (innerConfig == null) {
            synchronized (HornRefactorConfig.class) {
                if (innerConfig == null) {
                    String json = "";
                    // Tells the storage whether this load runs on the main thread; off the main
                    // thread the neutral flag is passed.
                    int flag = Looper.getMainLooper() == Looper.myLooper() ? ILocalStorage.LOAD_FLAG_ON_MAIN : ILocalStorage.LOAD_FLAG_ZERO;
                    StorageBean storage = InnerHorn.sStorage.loadConfig("horn_refactor", flag);
                    // Only the customer payload is used; a missing entry or an empty payload
                    // leaves json empty and leads to the default instance.
                    if (storage != null && !TextUtils.isEmpty(storage.customer)) {
                        json = storage.customer;
                    }
                    if (!TextUtils.isEmpty(json)) {
                        // A parse failure of any kind, errors included, yields a default instance
                        // instead of propagating.
                        try {
                            innerConfig = new Gson().fromJson(json, HornRefactorConfig.class);
                        } catch (Throwable e) {
                            innerConfig = new HornRefactorConfig();
                        }
                    }
                    // Covers an empty payload and also JSON text that Gson turns into null.
                    if (innerConfig == null) {
                        innerConfig = new HornRefactorConfig();
                    }
                    // The static flags mirror the loaded switches once; later changes to
                    // debounceConfig reach them only through setEnableDebounce.
                    if (innerConfig.debounceConfig != null) {
                        enableDebounce = innerConfig.debounceConfig.enableDebounce;
                        enableParamCheckReport = innerConfig.debounceConfig.enableParamCheckReport;
                    }
                }
            }
        }
        return innerConfig;
    }

    public static boolean enableReachReport() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15052662)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15052662);
        }
        // Loads the config on first use; the result is false unless report_reach_config is present
        // with report_enable set to true.
        HornRefactorConfig config = getConfig();
        return config != null && config.reachReportConfig != null && config.reachReportConfig.enable;
    }

    public static void setEnableDebounce(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 12537605)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 12537605);
            return;
        }
        // Keeps the instance field and the static flag in step; before the first load only the
        // static flag changes, and a later first getConfig may overwrite it from the stored
        // debounceConfig.
        if (innerConfig != null && innerConfig.debounceConfig != null) {
            innerConfig.debounceConfig.enableDebounce = enable;
        }
        enableDebounce = enable;
    }

    /**
     * Debounce tuning; every switch defaults to off and every interval to zero, which is also what
     * Gson leaves for missing keys.
     */
    public static class DebounceConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enableDebounce;
        public boolean enableParamCheckReport;
        public long debounceIntervalMs;
        public long maxWaitIntervalMs;
        public long maxControlDurationMs;

        public DebounceConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16315102)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16315102);
                return;
            }
            enableDebounce = false;
            enableParamCheckReport = false;
            debounceIntervalMs = 0L;
            maxWaitIntervalMs = 0L;
            maxControlDurationMs = 0L;
        }
    }
}
