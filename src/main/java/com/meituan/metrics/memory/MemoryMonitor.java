/*
 * Samples this process's memory and feeds each reading to three kinds of record: a page record
 * that lives from an activity's resume to its stop, an optional process-wide record, and any
 * records held in the records map. onActivityResumed decides whether the shown page is measured
 * and builds its record. sampleMemory reads heap and process memory info and adds the same nine
 * values to every live record. onActivityStopped takes a last sample, reports the page record and
 * clears it. Each method first asks PatchProxy whether to dispatch the call elsewhere, and if so
 * skips its own body.
 */
package com.meituan.metrics.memory;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.techstack.TechStackInfo;
import com.meituan.android.techstack.TechStackUtils;
import com.meituan.memory.VmSizeReader;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.config.PageSampleConfig;
import com.meituan.metrics.lifecycle.MetricsLifecycleManager;
import com.meituan.metrics.report.MetricsReporter;
import com.meituan.metrics.sampler.MetricsSampler;
import com.meituan.metrics.util.MetricsUtil;
import com.meituan.metrics.util.PageTagUtils;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryMonitor implements MetricsSampler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process-wide record. It is null unless the constructor flag created it, and
     * resetProcessRecord only replaces it when it already exists.
     */
    public ProcessMemoryRecord processRecord;
    /**
     * Extra records keyed by string, each of which gets every sample. A concurrent map lets
     * entries be added or removed while sampleMemory iterates its values.
     */
    public ConcurrentHashMap<String, MemoryRecord> records;
    /**
     * Elapsed-time millis of the last accepted sample. 0 means there is none yet, so the next call
     * passes the one-second gap check.
     */
    public long lastSampleTime;
    /**
     * Record for the currently resumed page. It is null when that page is not measured or after it
     * has been reported.
     */
    public MemoryRecord activityRecord;
    /**
     * Heap limit in KB, handed to every record built here.
     */
    public int maxMemory;

    /**
     * Creates the map and caches the heap limit before initProcessRecord, which needs maxMemory.
     * Example: a 256 MB limit is 268435456 bytes, and shifting right by 10 gives 262144 KB.
     */
    public MemoryMonitor(boolean isNeedInitProcessRecord) {
        Object[] objArr = {Byte.valueOf(isNeedInitProcessRecord ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call goes to accessDispatch and none of the fields
        // below is set here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3739898)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3739898);
            return;
        }
        this.records = new ConcurrentHashMap<>();
        // max heap size in KB
        maxMemory = (int) (Runtime.getRuntime().maxMemory() >> 10);
        if (isNeedInitProcessRecord) {
            initProcessRecord();
        }
    }

    /**
     * Builds the process record at most once; a later call keeps the existing record. It stamps
     * the process name, the current app state and the per-page memory limit read from the app
     * context.
     */
    private void initProcessRecord() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3549217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3549217);
        } else if (processRecord == null) {
            processRecord = new ProcessMemoryRecord(maxMemory);
            processRecord.setProcessName(ProcessUtils.getCurrentProcessName());
            processRecord.setAppState(MetricsLifecycleManager.getInstance().getAppState());
            processRecord.setMaxPageMemory(MetricsUtil.getMaxPageMemory(ContextProvider.getInstance().getContext()));
        }
    }

    public final ProcessMemoryRecord getProcessRecord() {
        return processRecord;
    }


    /**
     * Starts a fresh process record with no samples, but only if one already exists, so a monitor
     * built without one stays without one. Only the process name and current app state are set on
     * the new record.
     */
    public final void resetProcessRecord() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10440954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10440954);
        } else if (processRecord != null) {
            processRecord = new ProcessMemoryRecord(maxMemory);
            processRecord.setProcessName(ProcessUtils.getCurrentProcessName());
            processRecord.setAppState(MetricsLifecycleManager.getInstance().getAppState());
        }
    }

    @Override
    public final void onActivityResumed(Activity activity, int launchedFromHash) {
        Object[] objArr = {activity, Integer.valueOf(launchedFromHash)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5950953)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5950953);
            return;
        }
        // The page tag comes from the activity, with the name of the activity currently resumed as
        // the fallback.
        String pageName = PageTagUtils.getPageNameOrDefault(activity, UserActionsProvider.getInstance().getCurrentResumeActivityName());
        boolean isEnableActivityMemory = MetricsConfigManager.getInstance().isActivityMemoryEnabled(pageName);
        // Both the page sample config and the activity memory switch must allow the page.
        // Otherwise the previous record is dropped at the end, so nothing is sampled or reported
        // for this page.
        if (PageSampleConfig.getInstance().isPageEnabled(pageName) && isEnableActivityMemory) {
            // Refreshes the heap limit when it is zero or negative, before it is handed to the
            // record.
            if (maxMemory <= 0) {
                maxMemory = (int) (Runtime.getRuntime().maxMemory() >> 10);
            }
            activityRecord = new MemoryRecord(pageName, maxMemory);
            activityRecord.recordType = 2;
            activityRecord.setAppState(MetricsLifecycleManager.getInstance().getAppState());
            activityRecord.setActivityState(MetricsLifecycleManager.getInstance().getActivityState());
            // A tech stack result replaces the page name and the bundle fields. Without one, the
            // activity-derived name stays and each bundle field is the string unknown. The record
            // was constructed with the first name, so setPageName below overwrites it.
            TechStackInfo techStack = TechStackUtils.getTechStack(activity);
            if (techStack != null) {
                pageName = techStack.pageName;
            }
            String bundleName = techStack == null ? "unknown" : techStack.bundleName;
            String bundleVersion = techStack == null ? "unknown" : techStack.bundleVersion;
            String bundleId = techStack == null ? "unknown" : techStack.bundleId;
            activityRecord.setPageName(pageName);
            activityRecord.setBundleName(bundleName);
            activityRecord.setBundleVersion(bundleVersion);
            activityRecord.setBundleId(bundleId);
            // The process record carries the name of the most recently resumed measured page.
            if (processRecord != null) {
                processRecord.setPageName(pageName);
                return;
            }
            return;
        }
        activityRecord = null;
    }

    @Override
    public final void onActivityStopped(Activity activity, int launchedFromHash) {
        Object[] objArr = {activity, Integer.valueOf(launchedFromHash)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13459557)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13459557);
        } else if (activityRecord != null) {
            // Takes one last sample before reporting. The one-second or startup gate can skip it,
            // and the report then holds only earlier samples.
            sampleMemory();
            activityRecord.extraInfo = PageTagUtils.getCustomTags(activity, null, "memory");
            MetricsReporter.getInstance().report(activityRecord);
            activityRecord = null;
            // Clearing the timestamp lets the next sampleMemory call pass the one-second gap check
            // at once.
            lastSampleTime = 0;
        }
    }



    @Override
    public final void sampleMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2510514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2510514);
            return;
        }
        // Any exception inside is swallowed, so a failed reading just loses that sample. If the
        // failure comes after lastSampleTime is set, the next attempt still waits a second.
        try {
            if (activityRecord != null || processRecord != null || this.records.size() > 0) {
                long current = TimeUtil.elapsedTimeMillis();
                // sample at most once per second, and not within 2s of process start
                if (current - lastSampleTime >= 1000 && current - TimeUtil.processStartElapsedTimeMillis() >= 2000) {
                    // Example: with the last sample at 5000 ms, a call at 5800 ms is skipped
                    // because 800 < 1000. A call at 6100 ms with process start at 1000 ms passes
                    // both checks, and 6100 becomes lastSampleTime.
                    lastSampleTime = current;
                    // Java heap in use is total minus free. The shift binds after the subtraction
                    // and runs before the int cast. Example: 50 MB total and 10 MB free gives
                    // 41943040 >> 10 = 40960 KB.
                    int systemAllocatedMem = (int) (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() >> 10);
                    Context appContext = Metrics.getInstance().getContext();
                    // Each value stays -1 when it cannot be read. This happens when there is no
                    // context, no ActivityManager or no MemoryInfo, or when a stat is missing or
                    // does not parse, since -1 is the parse default.
                    int memInfo_total = -1;
                    int memInfo_java = -1;
                    int memInfo_native = -1;
                    int memInfo_code = -1;
                    int memInfo_stack = -1;
                    int memInfo_graphics = -1;
                    int memInfo_private = -1;
                    int memInfo_vmSize = -1;
                    if (appContext != null) {
                        ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
                        if (activityManager != null) {
                            // Asks only for this process's pid, so the first array entry, if any,
                            // belongs to it.
                            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                            Debug.MemoryInfo memoryInfo = null;
                            if (memoryInfoArray != null && memoryInfoArray.length > 0) {
                                memoryInfo = memoryInfoArray[0];
                            }
                            if (memoryInfo != null) {
                                // On API 23 and later the summary stats and VmSize are read. Below
                                // that only total PSS is filled, and the other seven values stay
                                // -1.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    String memStats_total = memoryInfo.getMemoryStat("summary.total-pss");
                                    memInfo_total = NumberParser.parseInt(memStats_total, -1);
                                    String memStats_java = memoryInfo.getMemoryStat("summary.java-heap");
                                    memInfo_java = NumberParser.parseInt(memStats_java, -1);
                                    String memStats_native = memoryInfo.getMemoryStat("summary.native-heap");
                                    memInfo_native = NumberParser.parseInt(memStats_native, -1);
                                    String memStats_code = memoryInfo.getMemoryStat("summary.code");
                                    memInfo_code = NumberParser.parseInt(memStats_code, -1);
                                    String memStats_stack = memoryInfo.getMemoryStat("summary.stack");
                                    memInfo_stack = NumberParser.parseInt(memStats_stack, -1);
                                    String memStats_graphics = memoryInfo.getMemoryStat("summary.graphics");
                                    memInfo_graphics = NumberParser.parseInt(memStats_graphics, -1);
                                    String memStats_private = memoryInfo.getMemoryStat("summary.private-other");
                                    memInfo_private = NumberParser.parseInt(memStats_private, -1);
                                    memInfo_vmSize = VmSizeReader.getVmSize();
                                } else {
                                    memInfo_total = memoryInfo.getTotalPss();
                                }
                            }
                        }
                    }

                    // The same nine values go to each record in one fixed argument order, so any
                    // change to addSample's parameters must be made in all three calls.
                    if (activityRecord != null) {
                        activityRecord.addSample(memInfo_total, memInfo_java, memInfo_native, memInfo_code, memInfo_stack, memInfo_graphics, systemAllocatedMem, memInfo_vmSize, memInfo_private);
                    }
                    if (processRecord != null) {
                        processRecord.addSample(memInfo_total, memInfo_java, memInfo_native, memInfo_code, memInfo_stack, memInfo_graphics, systemAllocatedMem, memInfo_vmSize, memInfo_private);
                    }
                    if (this.records.size() > 0) {
                        for (MemoryRecord record : this.records.values()) {
                            record.addSample(memInfo_total, memInfo_java, memInfo_native, memInfo_code, memInfo_stack, memInfo_graphics, systemAllocatedMem, memInfo_vmSize, memInfo_private);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }
}
