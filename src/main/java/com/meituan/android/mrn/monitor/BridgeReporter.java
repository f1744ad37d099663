/*
 * Reports storage and event bridge calls made from a React Native context to a logging channel.
 * reportBridgeCall filters on the config switch, non-empty name and arguments, and membership in
 * the two method lists, then hands the work to the monitor thread. There, reportBridgeKey parses
 * the JSON arguments, logs the first sighting of each method and key pair, and samples later
 * repeats. Bundle name and version are looked up lazily from the engine that owns the context's
 * catalyst instance and cached in fields. reportedKeys is a bounded oldest-first list of pairs
 * already reported, shared by every call on this reporter.
 */
package com.meituan.android.mrn.monitor;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.horn.BridgeReportConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 上报BridgeKey监控数据
 */
public final class BridgeReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Exact names of storage bridges; for these the key is read from the "key" field of the
     * arguments.
     */
    public static final String[] storageMethods = {
            "setStorage",
            "getStorage",
            "clearStorage",
            "mrn.setStorage",
            "mrn.getStorage",
            "mrn.clearStorage"
    };

    /**
     * Event bridges; for these the key is read from the "action" field instead.
     */
    public static final String[] eventMethods = {"publish", "subscribe", "unsubscribe"};

    /**
     * One generator shared by all reporters, used only to sample keys that were already reported.
     */
    public static final Random random = new Random();

    public String bundleName;
    public String bundleVersion;

    /**
     * Capacity of reportedKeys, read from config once when the reporter is built.
     */
    public int maxReportedKeys;
    public ReactApplicationContext reactContext;
    /**
     * Oldest entry first; once full, the oldest pair is dropped and may later be reported again as
     * new.
     */
    public List<String> reportedKeys = new ArrayList<>();

    public BridgeReporter(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        maxReportedKeys = BridgeReportConfig.instance.getEventStoreSize();
    }

    /**
     * 在监控线程中执行上报
     */
    public static void reportEN(
            BridgeReporter reporter,
            boolean storageMethod,
            String arguments,
            String methodName) {
        reporter.reportBridgeKey(storageMethod, arguments, methodName);
    }

    private boolean isStorageMethod(String methodName) {
        for (String method : storageMethods) {
            if (TextUtils.equals(method, methodName)) {
                return true;
            }
        }
        return false;
    }

    private boolean isEventMethod(String methodName) {
        for (String method : eventMethods) {
            if (TextUtils.equals(method, methodName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns early only when both fields are set, so when the engine has no bundle object and
     * just a name is cached, the lookup runs again on every report.
     */
    private void fillBundleInfo() {
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(bundleVersion)) {
            return;
        }
        if (reactContext == null || reactContext.getCatalystInstance() == null) {
            return;
        }

        MRNEngine mrnEngine = BridgeMonitor.findRuntimeByInstance(reactContext.getCatalystInstance());
        if (mrnEngine == null) {
            return;
        }

        MRNBundle bundle = mrnEngine.bundle;
        if (bundle != null) {
            bundleName = bundle.name;
            bundleVersion = bundle.version;
        } else {
            bundleName = mrnEngine.bundleName;
        }
    }

    public final void reportBridgeCall(String methodName, String arguments) {
        boolean storageMethod = isStorageMethod(methodName);
        if (!BridgeReportConfig.instance.isEventSwitch() ||
                TextUtils.isEmpty(methodName) ||
                TextUtils.isEmpty(arguments) ||
                (!storageMethod && !isEventMethod(methodName))) {
            return;
        }
        // The lambda captures the already computed storage flag, so the slow JSON and logging work
        // runs off the calling thread.
        MonitorThreadService.execute(() -> reportEN(this, storageMethod, arguments, methodName));
    }

    private void reportBridgeKey(boolean isStorageMethod, String arguments, String methodName) {
        try {
            String keyName = isStorageMethod ? "key" : "action";
            JSONObject jsonObject = new JSONObject(arguments);
            String key = jsonObject.optString(keyName, "");
            if (TextUtils.isEmpty(key)) {
                return;
            }

            boolean sampleShouldReport = true;
            // Pairs are tracked per method, so "setStorage_a" and "getStorage_a" each count as a
            // first report.
            String reportKey = String.format("%s_%s", methodName, key);
            boolean keyNeverReport = !reportedKeys.contains(reportKey);

            // The first-report rate stays at this value but is never used, since $sr is 1.0 for
            // new keys.
            int sampleInterval = 100000;
            int intervalSampleRate = sampleInterval;
            // 如果一个 key 已经上报过了，则需要进行采样
            if (!keyNeverReport) {
                sampleInterval = BridgeReportConfig.instance.getEventSample();
                intervalSampleRate = sampleInterval;
                // With an event sample of 1000, nextInt gives 0 to 999 and only 999 reports, one
                // call in a thousand; a sample of zero or less throws and is swallowed by the
                // catch below.
                sampleShouldReport = random.nextInt(sampleInterval) == (sampleInterval - 1);
            }
            if (keyNeverReport || sampleShouldReport) {
                fillBundleInfo();
                // Without a bundle name nothing is logged and the pair is not recorded, so the
                // next call still treats it as new.
                if (TextUtils.isEmpty(bundleName)) {
                    return;
                }

                String operationType = "";
                if (TextUtils.equals(methodName, "publish")) {
                    // Only publish carries an operation type; other bridges log "unknown".
                    operationType = jsonObject.optString("type");
                }
                String reportType = "event";

                if (isStorageMethod) {
                    reportType = "storage";
                }

                Map<String, Object> optional = MRNMonitor.createBaseOptions();
                optional.put("bridge_name", methodName);
                optional.put("key", key);
                optional.put("action_type", TextUtils.isEmpty(operationType) ? "unknown" : operationType);
                optional.put("type", reportType);
                optional.put("bundle_name", bundleName);
                optional.put("bundle_version", TextUtils.isEmpty(bundleVersion) ? "unknown" : bundleVersion);
                // Gives the sample rate: a first report gives 1.0, and an
                // event sample of 1000 gives 0.001.
                optional.put("$sr", keyNeverReport ? 1.0 : 1.0 / intervalSampleRate);

                if (isStorageMethod) {
                    // Storage level is -1 when the arguments lack it.
                    optional.put("level", jsonObject.optInt("level", -1));
                    optional.put("operation", getOperationType(methodName));
                }

                Log log = new Log.Builder("")
                        .tag("MRNBridgeKeyReport")
                        .optional(optional)
                        .reportChannel("prism-report-mrn")
                        .value(0L)
                        .lv4LocalStatus(true)
                        .build();
                Babel.log(log);
                if (keyNeverReport) {
                    // With capacity 3 and [a, b, c], adding d removes a, giving [b, c, d].
                    if (reportedKeys.size() >= maxReportedKeys) {
                        reportedKeys.remove(0);
                    }

                    reportedKeys.add(reportKey);
                }
            }
        } catch (Exception e) {
            // Non-JSON arguments or any other failure end the report without logging.
            e.printStackTrace();
        }
    }

    /**
     * Matching by substring lets both "setStorage" and "mrn.setStorage" map to 0; anything else
     * gives -1.
     */
    private int getOperationType(String methodName) {
        if (methodName.contains("setStorage")) {
            return 0;
        } else if (methodName.contains("getStorage")) {
            return 1;
        } else if (methodName.contains("clearStorage")) {
            return 2;
        }
        return -1;
    }
}
