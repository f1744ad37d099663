/*
 * Takes snapshots of device and app resource state from a ResourceWatermark provider found through
 * the service loader, and samples this process's CPU usage in the background. getWatermarkInfo
 * asks the provider for a snapshot and adds the call's duration and load info, and
 * addWatermarkInfoForEvent attaches that snapshot to an event. startCPUMonitor schedules a sampler
 * on a single-thread executor that adds CpuInfo records to a bounded, insertion-ordered set.
 * addWatermarkInfoForReport takes two events' snapshots and writes their values, differences,
 * average CPU and the samples taken between the events' creation times. Every public entry point
 * returns early when remote config turns the feature off.
 */
package com.meituan.android.common.weaver.impl;

import android.os.SystemClock;

import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.common.weaver.interfaces.ffp.IWatermark;
import com.meituan.metrics.ResourceWatermark;
import com.meituan.metrics.util.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.SafeParser;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatermarkInfo {
    public static final String watermarkAPIDuration = "APIDuration";
    public static final String loadScore = "loadScore";
    public static final String loadLevel = "loadLevel";
    public static final String loadDetails = "loadDetails";

    /**
     * Samples kept in insertion order, which is also time order. Compound steps lock the set
     * explicitly, and addCpuInfoToSet caps it at 100 entries.
     */
    public Set<CpuInfo> cpuInfoSet = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Samples taken since the last startCPUMonitor call; the sampler cancels itself once this
     * passes 20.
     */
    public AtomicInteger count = new AtomicInteger(0);

    public int maxCount = 20;

    /**
     * Handle to the running sampler; null or cancelled means none is scheduled, which is the
     * condition startTask checks before scheduling.
     */
    public ScheduledFuture<?> task = null;

    public ResourceWatermark resourceWatermark;
    /**
     * Core count used to scale elapsed time into whole-device CPU capacity, so usage is a share of
     * all cores.
     */
    public int numOfCores = CommonUtils.getNumCores();
    public ScheduledExecutorService scheduledExecutorService;
    public long DELAY_TIME = 500;

    private WatermarkInfo() {
        // One thread, so sampler runs never overlap and the Runnable's baseline fields are only
        // touched by that thread.
        scheduledExecutorService = Jarvis.newScheduledThreadPool("ffp_watermark", 1);
    }

    /**
     * Holder class: the instance and its executor are built on the first getInstance call, with
     * thread safety coming from class initialization.
     */
    static class SingletonHolder {
        public static final WatermarkInfo INSTANCE = new WatermarkInfo();
    }

    public static WatermarkInfo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null when the feature is off, when no provider is found, or when anything throws. A
     * found provider is cached; an empty lookup is retried on the next call.
     */
    public JSONObject getWatermarkInfo() {
        if (!RemoteConfig.sConfig.featureWatermark()) {
            return null;
        }
        try {
            if (resourceWatermark == null) {
                List<ResourceWatermark> list = ServiceMetaLoader.loadServices(ResourceWatermark.class, "resource_watermark");
                if (list != null && !list.isEmpty()) {
                    resourceWatermark = list.get(0);
                }
            }
            if (resourceWatermark != null) {
                long start = FFPUtil.currentTimeMillis();
                // The provider call is timed, and the duration is added only to a non-empty
                // result.
                JSONObject jsonObject = resourceWatermark.watermark(ResourceWatermark.WatermarkLevel.MID, null);
                long end = FFPUtil.currentTimeMillis();
                Logger.getLogger().d("watermark API Duration time :", end - start);
                if (jsonObject != null && jsonObject.length() > 0) {
                    jsonObject.put(watermarkAPIDuration, end - start);
                }
                ResourceWatermark.LoadInfo loadInfo = resourceWatermark.getLoadInfo();
                // Load info is added even to an empty result object.
                if (jsonObject != null  && loadInfo != null) {
                    jsonObject.put(loadScore, loadInfo.score);
                    jsonObject.put(loadLevel, loadInfo.level);
                    jsonObject.put(loadDetails, loadInfo.details);
                }
                return jsonObject;
            }
        } catch (Throwable throwable) {
            Logger.getLogger().d("getWatermarkInfo Exception", throwable.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Gated on the general enable flag, not the watermark feature, so setWatermark may receive
     * null from getWatermarkInfo.
     */
    public void addWatermarkInfoForEvent(IWatermark iWatermark) {
        if (!RemoteConfig.sConfig.enable) {
            return;
        }
        iWatermark.setWatermark(getWatermarkInfo());
    }

    private void resetCount() {
        count.set(0);
    }

    public void startCPUMonitor() {
        if (!RemoteConfig.sConfig.featureWatermark()) {
            return;
        }
        // The count is reset before the running check, so calling this while the sampler runs
        // gives it another 20 samples.
        resetCount();
        if (task != null && !task.isCancelled()) {
            return;
        }
        // The fields capture a baseline when the Runnable is built. Each run measures the change
        // since that baseline, then moves the baseline forward.
        Runnable runnable = new Runnable() {
            long startSystemTime = SystemClock.uptimeMillis();
            long startCpuTime = android.os.Process.getElapsedCpuTime();
            long startClockTime = FFPUtil.currentTimeMillis();

            @Override
            public void run() {
                long currentSystemTime = SystemClock.uptimeMillis();
                long currentCpuTime = android.os.Process.getElapsedCpuTime();
                long currentClockTime = FFPUtil.currentTimeMillis();
                //ncore wall time
                if (startSystemTime > 0 && currentSystemTime - startSystemTime > 1 &&
                        startCpuTime > 0 && numOfCores > 0) {
                    // Intervals of 1 ms or less are skipped without moving the baseline. Example:
                    // 4 cores over 500 ms gives 2000; 300 ms of CPU gives 300*100/2000 = 15.0
                    // percent, rounded to two decimals.
                    long totalPastTime = (currentSystemTime - startSystemTime) * numOfCores;
                    double cpuUsageTime = Math.round((currentCpuTime - startCpuTime) * 100.0F / totalPastTime * 100.0) / 100.0;
                    CpuInfo cpuInfo = new CpuInfo();
                    // The sample is stamped with the wall-clock start of its interval, which
                    // getCpuUsageList filters on.
                    cpuInfo.startClockTime = startClockTime;
                    cpuInfo.cpuUsage = cpuUsageTime;
                    addCpuInfoToSet(cpuInfo);
                    startSystemTime = currentSystemTime;
                    startCpuTime = currentCpuTime;
                    startClockTime = currentClockTime;
                    // On the 21st sample the sampler is cancelled and all history is dropped, so a
                    // report made after that finds no cpu_details.
                    if (count.incrementAndGet() > 20) {
                        pauseTask();
                        cpuInfoSet.clear();
                    }
                }
            }

        };
        // No initial delay and 500 ms between runs. The first run comes almost at once, so if
        // under 2 ms have passed, the guard skips it and keeps the baseline.
        startTask(runnable, 0, 500L);
    }

    private void addCpuInfoToSet(CpuInfo cpuInfo) {
        // Manual locking is needed because the add, size check and iterator removal must happen
        // together, and iterating a synchronized set is not locked by the set itself.
        synchronized (cpuInfoSet) {
            cpuInfoSet.add(cpuInfo);
            // Past 100 entries, the first entry in insertion order, the oldest sample, is removed.
            if (cpuInfoSet.size() > 100) {
                Iterator<CpuInfo> iterator = cpuInfoSet.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * cancel(false) lets a run in progress finish. Afterwards isCancelled is true, so startTask
     * will schedule a fresh sampler.
     */
    public void pauseTask() {
        if (task != null) {
            task.cancel(false);
        }
    }

    /**
     * Does nothing while a sampler is live. With a fixed delay, the 500 ms runs from the end of
     * one run to the start of the next.
     */
    public void startTask(Runnable runnable, long delay, long period) {
        if (task == null || task.isCancelled()) {
            task = scheduledExecutorService.scheduleWithFixedDelay(runnable, delay, period, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * No equals or hashCode, so the set compares by identity and never merges two samples.
     */
    static class CpuInfo {
        public long startClockTime;
        public double cpuUsage;
    }

    /**
     * Walks samples in time order and returns the ones inside the window. Samples before
     * startTime, or within the last 500 ms, are removed from the set as a side effect. Walking
     * stops at the first sample after endTime, leaving later ones in place.
     */
    private LinkedList<Double> getCpuUsageList(long startTime, long endTime) {
        LinkedList<Double> cpuUsageList = new LinkedList<>();
        synchronized (cpuInfoSet) {
            for (Iterator<CpuInfo> iterator = cpuInfoSet.iterator(); iterator.hasNext();){
                CpuInfo cpuInfo = iterator.next();
                // A sample stamped t covers about t to t+500, so only intervals ending by endTime
                // count. Example: start 1000, end 3000 keeps 2400, removes 2600 and stops at 3100.
                if (cpuInfo.startClockTime >= startTime && cpuInfo.startClockTime <= endTime - 500L) {
                    cpuUsageList.add(cpuInfo.cpuUsage);
                } else if (cpuInfo.startClockTime > endTime) {
                    return cpuUsageList;
                } else {
                    iterator.remove();
                }
            }
        }
        return cpuUsageList;
    }

    /**
     * event1's values go to keys ending in _b or +, event2's to _e or -, and differences are
     * event2 minus event1. Nothing is written unless both events carry non-empty watermarks, and
     * the result goes under water_mark in jsonObject.
     */
    public void addWatermarkInfoForReport(WeaverEvent event1, WeaverEvent event2, JSONObject jsonObject) {
        if (!RemoteConfig.sConfig.featureWatermark()) {
            return;
        }
        if (event1 == null || event2 == null) {
            return;
        }
        JSONObject watermarkAll = new JSONObject();
        JSONObject watermark5 = event1 instanceof IWatermark ? ((IWatermark) event1).getWatermark() : null;
        JSONObject watermark45 = event2 instanceof IWatermark ? ((IWatermark) event2).getWatermark() : null;
        if (watermark5 == null || watermark45 == null || watermark5.length() == 0 || watermark45.length() == 0) {
            return;
        }
        try {
            //json 添加不会抛异常的结果
            putToJSON(watermark5, watermarkAll, "ncpu", "cpu_core_num");
            putToJSON(watermark5, watermarkAll, "phoneFreeMemoryByte", "mem_free_b");
            putToJSON(watermark5, watermarkAll, "phoneTotalMemoryByte", "mem_total_phone");
            putToJSON(watermark5, watermarkAll, watermarkAPIDuration, "api_duration_b");

            long nonVoluntaryCtxSwitch5 = 0;
            long nonVoluntaryCtxSwitch45 = 0;

            JSONObject watermark5Info0 = null;

            // Only the first element of the info array is read.
            if (watermark5.has("info")) {
                JSONArray info = watermark5.getJSONArray("info");
                watermark5Info0 = info != null && info.length() > 0 ? info.getJSONObject(0) : null;
                if (watermark5Info0 != null) {
                    putToJSON(watermark5Info0, watermarkAll, "appUsedJavaMemByte", "mem_java_b");
                    putToJSON(watermark5Info0, watermarkAll, "thermal", "thermal_b");
                    putToJSON(watermark5Info0, watermarkAll, "batteryLevel", "battery_b");
                    nonVoluntaryCtxSwitch5 = watermark5Info0.has("nonVoluntaryCtxSwitch") ? watermark5Info0.getLong("nonVoluntaryCtxSwitch") : 0L;
                }
            }
            putToJSON(watermark45, watermarkAll, "phoneFreeMemoryByte", "mem_free_e");
            putToJSON(watermark45, watermarkAll, watermarkAPIDuration, "api_duration_e");
            JSONObject watermark45Info0 = null;

            if (watermark45.has("info")) {
                JSONArray info = watermark45.getJSONArray("info");
                watermark45Info0 = info != null && info.length() > 0 ? info.getJSONObject(0) : null;
                if (watermark45Info0 != null) {
                    putToJSON(watermark45Info0, watermarkAll, "appUsedJavaMemByte", "mem_java_e");
                    putToJSON(watermark45Info0, watermarkAll, "thermal", "thermal_e");
                    putToJSON(watermark45Info0, watermarkAll, "batteryLevel", "battery_e");
                    nonVoluntaryCtxSwitch45 = watermark45Info0.has("nonVoluntaryCtxSwitch") ? watermark45Info0.getLong("nonVoluntaryCtxSwitch") : 0L;
                }

            }
            // Written even when neither snapshot has the field, giving 0. If only one has it, the
            // other counts as 0.
            FFPUtil.safePut(watermarkAll,"nr_involuntary_switches", nonVoluntaryCtxSwitch45 - nonVoluntaryCtxSwitch5);
            if (watermark5Info0 != null && watermark45Info0 != null) {
                // These differences are written only when both snapshots hold a positive parsable
                // value.
                putToJSON(watermark5Info0, watermark45Info0, watermarkAll, "blockingGcCount", "block_gc_count");
                putToJSON(watermark5Info0, watermark45Info0, watermarkAll, "blockingGcTime", "block_gc_time");
                putToJSON(watermark5Info0, watermark45Info0, watermarkAll, "gcCount", "gc_count");
                putToJSON(watermark5Info0, watermark45Info0, watermarkAll, "gcTime", "gc_time");
            }

            long time5 = watermark5.has("systemTime") ? watermark5.getLong("systemTime"): 0L;
            long cpuAppTime5 = watermark5.has("cpuAppTime") ? watermark5.getLong("cpuAppTime") : 0L;
            long time45 = watermark45.has("systemTime") ? watermark45.getLong("systemTime") : 0L;
            long cpuAppTime45 = watermark45.has("cpuAppTime") ? watermark45.getLong("cpuAppTime") : 0L;

            //ncore wall time
            double cpuUsageTime = 0.0;
            // Same formula as the sampler. Example: 8 cores and systemTime 1000 then 3000 gives
            // 16000; a cpuAppTime change of 800 gives 5.0. If the guard fails, cpu_avg is 0.0.
            if (time5 > 0 && time45 - time5 > 1 && cpuAppTime5 > 0 && numOfCores > 0) {
                long totalPastTime = numOfCores * (time45 - time5);
                cpuUsageTime = Math.round((cpuAppTime45 - cpuAppTime5) * 100.0F / totalPastTime * 100.0) / 100.0;
            }
            FFPUtil.safePut(watermarkAll,"cpu_avg", cpuUsageTime);
            FFPUtil.safePut(watermarkAll,"time", time45 - time5);

            // This also prunes the sample set as described at getCpuUsageList.
            FFPUtil.safePut(watermarkAll,"cpu_details", getCpuUsageList(event1.createMs(), event2.createMs()));
            //load info of both events
            putToJSON(watermark5, watermarkAll, loadScore, "load_score+");
            putToJSON(watermark5, watermarkAll, loadLevel, "load_level+");
            putToJSON(watermark5, watermarkAll, loadDetails, "load_details+");

            putToJSON(watermark45, watermarkAll, loadScore, "load_score-");
            putToJSON(watermark45, watermarkAll, loadLevel, "load_level-");
            putToJSON(watermark45, watermarkAll, loadDetails, "load_details-");
            FFPUtil.safePut(jsonObject, "water_mark", watermarkAll);
        } catch (JSONException e) {
            Logger.getLogger().d("addWatermarkInfo Exception", e.getLocalizedMessage());
        }
    }

    /**
     * Copies the raw value when the key exists. Failures are swallowed, so one bad field does not
     * stop the rest.
     */
    private void putToJSON(JSONObject fromAll, JSONObject toAll, String fromKey, String toKey) {
        try {
            if (fromAll.has(fromKey)) {
                FFPUtil.safePut(toAll, toKey, fromAll.opt(fromKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putToJSON(JSONObject from5, JSONObject from45, JSONObject toAll, String fromKey, String toKey) {
        // Values are read as strings and parsed. Missing or unparsable values become -1, and
        // non-positive values skip the key. Example: gcCount 3 then 7 writes 4.
        long value5 = SafeParser.parseLongOrDefault(from5.optString(fromKey), -1);
        long value45 = SafeParser.parseLongOrDefault(from45.optString(fromKey), -1);
        if (value5 > 0 && value45 > 0) {
            FFPUtil.safePut(toAll, toKey, value45 - value5);
        }
    }

}
