/*
 * Records the timing of one MTWebView startup in a StartupRecord and reports it. The shared
 * tracker comes from getInstance. markStart stamps the start and snapshots the launch flag,
 * preload state and config, the other mark methods stamp later stages, and finishInit adds package
 * version, status and business name. Each returns the tracker so calls can be chained.
 * reportAndReset must come last: it discards the shared tracker and its record and hands the
 * record to DataReporter once MessageBus supplies environment info.
 */
package com.meituan.mtwebkit.internal.report;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.meituan.mtwebkit.MTValueCallback;
import com.meituan.mtwebkit.internal.ConfigHolder;
import com.meituan.mtwebkit.internal.LoganReporter;
import com.meituan.mtwebkit.internal.MTWebViewFromLocalStorageContext;
import com.meituan.mtwebkit.internal.PackageUtils;
import com.meituan.mtwebkit.internal.env.BridgeMessage;
import com.meituan.mtwebkit.internal.env.MessageBus;
import com.meituan.mtwebkit.internal.preload.PreloadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StartupTracker
{
    /**
     * Every method first offers its call to PatchProxy; when isSupport accepts, accessDispatch
     * runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared tracker, created by getInstance and set back to null by reportAndReset.
     */
    public static StartupTracker instance;
    /**
     * True until the first reportAndReset in the process, then false for every later tracker.
     */
    public static volatile boolean firstLaunch = true;
    /**
     * Stage data for the current startup; null once reportAndReset has run.
     */
    public DataReporter.StartupRecord record;

    public static StartupTracker getInstance()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7154028)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7154028);
        }
        // The unlocked test skips the lock once a tracker exists; the second test inside the lock
        // stops two threads that both saw null from creating two trackers.
        if (instance == null) {
            synchronized (StartupTracker.class) {
                if (instance == null) {
                    instance = new StartupTracker();
                }
            }
        }
        return instance;
    }

    public StartupTracker()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8485072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8485072);
            return;
        }
        // A new tracker therefore never carries stage times from an earlier startup.
        this.record = new DataReporter.StartupRecord();
    }

    public final StartupTracker markStart()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4227906)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4227906);
        }
        // elapsedRealtime counts milliseconds since boot, including sleep, and never goes back, so
        // stage differences are durations: startTime 1000 and readyTime 1350 give 350 ms.
        this.record.startTime = SystemClock.elapsedRealtime();
        // Copied when the start is marked, so only a tracker started before the first
        // reportAndReset records a first launch.
        this.record.firstLaunch = firstLaunch;
        // Preload readiness, init flags and config are snapshot here; later changes do not reach
        // this record.
        this.record.isPreload = PreloadManager.getInstance().isReady();
        this.record.initFlags = PreloadManager.getInstance().getInitFlags();
        this.record.config = ConfigHolder.getInstance().getConfig();
        LoganReporter.log("MTWebViewStartUpInstance", "MTWebView\u5f00\u59cb\u521d\u59cb\u5316, firstFlag: " + firstLaunch + ", isPreload: " + this.record.isPreload);
        return this;
    }

    public final StartupTracker markReady()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12273792)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12273792);
        }
        this.record.readyTime = SystemClock.elapsedRealtime();
        return this;
    }

    public final StartupTracker markLoaded()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12349533)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12349533);
        }
        this.record.loadedTime = SystemClock.elapsedRealtime();
        return this;
    }

    public final StartupTracker markCreated()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2949279)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2949279);
        }
        // Storage state is read at the moment the creation time is stamped.
        this.record.storageState = MTWebViewFromLocalStorageContext.getStorageState();
        this.record.createdTime = SystemClock.elapsedRealtime();
        return this;
    }

    public final StartupTracker markPreloaded()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7908563)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7908563);
        }
        this.record.preloadedTime = SystemClock.elapsedRealtime();
        return this;
    }

    public final StartupTracker markStage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2782432)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2782432);
        }
        this.record.stageTime = SystemClock.elapsedRealtime();
        return this;
    }

    public final StartupTracker finishInit(String str) {
        Object[] objArr = { str };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13348737)) {
            return (StartupTracker)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13348737);
        }
        this.record.finishTime = SystemClock.elapsedRealtime();
        // Without package info versionCode keeps whatever it already held; status and business
        // name are set regardless, even when null.
        final PackageInfo packageInfo = PackageUtils.getPackageInfo();
        if (packageInfo != null) {
            this.record.versionCode = packageInfo.versionCode;
        }
        this.record.status = PackageUtils.getStatus();
        this.record.businessName = str;
        LoganReporter.log("MTWebViewStartUpInstance", "MTWebView\u5b8c\u6210\u521d\u59cb\u5316, status: " + this.record.status + ", businessName: " + this.record.businessName);
        return this;
    }

    public final void reportAndReset()
    {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2698485)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2698485);
            return;
        }
        // Uses the class lock that getInstance uses, so the next getInstance builds a new tracker
        // whose markStart records a non-first launch.
        synchronized (StartupTracker.class) {
            firstLaunch = false;
            instance = null;
        }
        // Kept in a final local so the callback still has the record after this.record is cleared
        // below; the report is sent only when MessageBus delivers environment info.
        final DataReporter.StartupRecord current = this.record;
        MessageBus.getInstance().requestEnvInfo(new MTValueCallback() {
            private void handleMessage(BridgeMessage par1) {
                DataReporter.reportStartup(par1, current);
            }

            @Override
            public final void onReceiveValue(Object o) {
                // A value that is not a BridgeMessage throws ClassCastException here.
                handleMessage((BridgeMessage)o);
            }
        });
        // Any mark or finishInit call on this tracker after this point throws
        // NullPointerException.
        this.record = null;
    }

}
