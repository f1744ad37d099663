/*
 * Runs init-props loading off the caller's thread and reports its timing and outcome as metrics. A
 * singleton keeps one InitPropsLoader per bundle name and version, so parsed configs are reused
 * across pages of the same bundle until removeLoader drops them. load queues a LoadTask on a
 * three-thread pool, which calls loadInternal to fetch or create the loader and run loadProps. The
 * static report methods build tag maps of bundle, version and component and send values to both
 * MRNMonitor and Babel.
 */
package com.meituan.android.mrn.initprops;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.msi.MRNMsiApiStepInfo;
import com.meituan.android.mrn.startup.PageStartupOptimizer;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class InitPropsManager {
    /**
     * Set once by getInstance under the class lock.
     */
    public static InitPropsManager instance;

    // key: bundle_name + "_" + bundle_version
    public Map<String, InitPropsLoader> loaders;

    /**
     * A fixed pool of three threads named mrn-init-props, so at most three loads run at once;
     * loads for one bundle still take turns on that bundle's loader.
     */
    public ExecutorService executor;

    public InitPropsManager() {
        loaders = new ConcurrentHashMap<>();
        executor = Jarvis.newFixedThreadPool("mrn-init-props", 3);
    }

    public static InitPropsManager getInstance() {
        if (instance == null) {
            synchronized (InitPropsManager.class) {
                if (instance == null) {
                    instance = new InitPropsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the callback fires later on a pool thread.
     */
    public final void load(WeakReference<Activity> reference,
                     MRNBundle bundle,
                     String component,
                     Uri uri,
                     InitPropsCallback callback) {
        // the activity reference is handed on to the background load
        executor.submit(new LoadTask(this, reference, bundle, component, uri, callback));
    }

    /**
     * The loader gets the application context, not the activity. A null bundle or empty bundle
     * name yields no loader and reports 1, 3.
     */
    public final void loadInternal(WeakReference<Activity> reference, MRNBundle bundle, String component, Uri uri, InitPropsCallback callback) {
        InitPropsLoader loader = getLoader(bundle, AppContextHolder.getAppContext());
        if (loader != null) {
            loader.loadProps(reference, component, uri, callback);
        } else if (callback != null) {
            callback.onResult(1, 3, null, null);
        }
    }

    /**
     * Synchronized so two pool threads asking for the same key share one loader rather than each
     * creating one.
     */
    private synchronized InitPropsLoader getLoader(MRNBundle bundle, Context context) {
        if (bundle == null || TextUtils.isEmpty(bundle.name)) {
            return null;
        }
        String key = bundleKey(bundle.name, bundle.version);
        if (loaders.containsKey(key)) {
            return loaders.get(key);
        }
        InitPropsLoader loader = new InitPropsLoader(bundle, context);
        loaders.put(key, loader);
        return loader;
    }

    /**
     * Only drops the cache entry; a load already running on the removed loader still finishes, and
     * the next load builds a fresh loader.
     */
    public final void removeLoader(MRNBundle bundle) {
        if (bundle == null || TextUtils.isEmpty(bundle.name)) {
            return;
        }
        String key = bundleKey(bundle.name, bundle.version);
        if (loaders.containsKey(key)) {
            loaders.remove(key);
        }
    }

    /**
     * String.format renders a null version as null, so the name demo with no version gives
     * demo_null.
     */
    private String bundleKey(String name, String version) {
        return String.format("%s_%s", name, version);
    }

    /**
     * 记录上报耗时
     *
     * @param bundleName 页面bundle名
     * @param bundleVersion 页面bundle版本
     * @param component 页面component名称
     * @param startTime 耗时统计开始时间，主要是initProps加载
     * @param stepInfos initProps的api调用明细
     */
    public static void reportCost(final String bundleName, final String bundleVersion, final String component, final long startTime, final List<MRNMsiApiStepInfo> stepInfos) {
        // The timestamp is taken on the caller's thread, so delay before the log task runs does
        // not inflate the cost.
        final long timestamp = System.currentTimeMillis();
        PageStartupOptimizer.getInstance().runLogTask(new LogCostTask(bundleName, bundleVersion, component, startTime, stepInfos, timestamp));
    }

    /**
     * Every map value here is a String, which the cast when adding tags relies on. Example:
     * startTime 1000 and timestamp 1350 give totalCost 350.
     */
    static void doLogCost(final String bundleName, final String bundleVersion, final String component, final long startTime, final List<MRNMsiApiStepInfo> stepInfos, final long timestamp) {
        Map<String, Object> map = new HashMap<>();
        map.put("bundle_name", bundleName);
        map.put("bundle_version", bundleVersion);
        map.put("component", component);
        // 耗时统计
        long totalCost = timestamp - startTime;
        map.put("totalCost", String.valueOf(totalCost));
        // 详细记录
        if (stepInfos != null && stepInfos.size() > 0) {
            // Serialization errors are swallowed so the metric is still sent, just without the
            // step record.
            try {
                Gson gson = new Gson();
                String stepInfoList = gson.toJson(stepInfos);
                if (!TextUtils.isEmpty(stepInfoList)) {
                    map.put("apiCostRecord", stepInfoList);
                }
            } catch (Exception e) {
                // Nothing
            }
        }
        MRNMonitor monitor = MRNMonitor.create();
        // 上报字段
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The step JSON goes only to Babel and is not added as a monitor tag.
            if (TextUtils.equals("apiCostRecord", entry.getKey())) {
                continue;
            }
            monitor.addTag(entry.getKey(), (String) entry.getValue());
        }
        monitor.reportMetric("MRNInitPropsCostTime", totalCost, timestamp);
        Babel.logRT(new Log.Builder("")
              .tag("MRNInitPropsCostTime")
              .optional(map)
              .reportChannel("prism-report-mrn")
              .value(totalCost)
              .lv4LocalStatus(true)
              .build());
    }

    /**
     * 记录上报等待耗时
     *
     * @param bundleName 页面bundle名
     * @param bundleVersion 页面bundle版本
     * @param component 页面component名称
     * @param waitTime 等待时间
     */
    public static void reportWait(String bundleName, String bundleVersion, String component, final long waitTime) {
        final long timestamp = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("bundle_name", bundleName);
        map.put("bundle_version", bundleVersion);
        map.put("component", component);
        map.put("waitTime", String.valueOf(waitTime));
        // Tags are built now; only reportMetric is deferred to the log task, while Babel logs
        // right away.
        MRNMonitor monitor = MRNMonitor.create();
        // 上报字段
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (TextUtils.equals("apiCostRecord", entry.getKey())) {
                continue;
            }
            monitor.addTag(entry.getKey(), (String) entry.getValue());
        }
        PageStartupOptimizer.getInstance().runLogTask(new LogWaitTask(monitor, waitTime, timestamp));
        Babel.logRT(new Log.Builder("")
                .tag("MRNInitPropsWaitTime")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(waitTime)
                .lv4LocalStatus(true)
                .build());
    }

    static void doLogWaitTime(MRNMonitor monitor, final long waitTime, final long timestamp) {
        monitor.reportMetric("MRNInitPropsWaitTime", waitTime, timestamp);
    }

    /**
     * 上报成功率，某些特殊情况没有配置InitProps导致的失败不视为失败
     *
     * @param bundleName 页面bundle名
     * @param bundleVersion 页面bundle版本
     * @param component 页面bundle组件名
     * @param failType 失败类型，用于统计定位原因，0：成功
     */
    public static void reportSuccess(String bundleName, String bundleVersion, String component, int failType) {
        Map<String, Object> map = new HashMap<>();
        map.put("bundle_name", bundleName);
        map.put("bundle_version", bundleVersion);
        map.put("component", component);
        // Stored as an Integer, so the tags below use String.valueOf instead of a cast.
        map.put("failType", failType);
        // Any non-zero failType counts as a failure: 0 reports 1, and anything else reports 0.
        int success = failType == 0 ? 1 : 0;
        MRNMonitor monitor = MRNMonitor.create();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            monitor.addTag(entry.getKey(), String.valueOf(entry.getValue()));
        }
        monitor.reportRate("MRNInitPropsSuccess", success);
        Babel.logRT(new Log.Builder("")
                .tag("MRNInitPropsSuccess")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(success)
                .lv4LocalStatus(true)
                .build());
    }
}
