/*
 * Holds one init-props cost report so that InitPropsManager.doLogCost can run later on another
 * thread. The constructor only stores the six values, and run hands them over unchanged and in the
 * same order.
 */
package com.meituan.android.mrn.initprops;

import com.meituan.android.mrn.msi.MRNMsiApiStepInfo;

import java.util.List;

/**
 * Reports the cost of a page's init-props load (InitPropsManager.reportCost) on the log executor.
 */
final class LogCostTask implements Runnable {
    private final String bundleName;
    private final String bundleVersion;
    private final String component;
    private final long startTime;
    private final List<MRNMsiApiStepInfo> stepInfos;
    private final long timestamp;

    LogCostTask(String bundleName, String bundleVersion, String component, long startTime, List<MRNMsiApiStepInfo> stepInfos, long timestamp) {
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
        this.component = component;
        this.startTime = startTime;
        // The list is kept by reference, so anything added to it before the task runs becomes part
        // of the report.
        this.stepInfos = stepInfos;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        InitPropsManager.doLogCost(bundleName, bundleVersion, component, startTime, stepInfos, timestamp);
    }
}
