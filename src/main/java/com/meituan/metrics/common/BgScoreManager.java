/*
 * Computes a 0–100 load score for the process from a CPU item, a memory item, a battery item and a
 * thermal item, each mapped through fixed or piecewise-linear bands whose end points come from
 * scoreConfig, then combines them by trigger-aware weights and smooths against the previous score
 * in buildWatermark and refreshWatermark. refreshWatermark can also attach a sampled per-thread
 * CPU report, enriched with JS runtime info gathered asynchronously. StateStore persists
 * per-process state to a file under files/tombstone: a foreground view that is written and saved,
 * and a background view that keeps the values as loaded. resetState and buildStateJson write and
 * read that state, and fillProcStats fills it from /proc and memory info. Most public entry points
 * are synchronized on the singleton and return null, -1 or an empty JSON object when enabled is
 * false or a step throws.
 */
package com.meituan.metrics.common;

import com.meituan.android.common.metricx.MetricX;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.JSRuntimeInfo;
import com.meituan.metrics.JSRuntimeInfoProvider;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.ResourceWatermark;
import com.meituan.metrics.util.AppCpuTracker;
import com.meituan.metrics.util.CommonUtils;
import com.meituan.metrics.util.ProcFileReader;
import com.meituan.snare.NativeCrashHandler;
import com.sankuai.common.utils.FileContentUtils;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 状态分：各项分数使用分段函数计算，最终分数与上一次分数做平滑处理
 */
public final class BgScoreManager implements ComponentCallbacks2 {
    /**
     * 常量定义
     */
    private static final String TAG = "Metrics.BgExp";
    /**
     * Temperature band edges for computeTemperatureScore, compared against
     * ProcessStateCache.memoryLevel; they are public and mutable, so changing them moves the band
     * edges at the next score.
     */
    public static int TEMPERATURE_1 = 34, TEMPERATURE_2 = 38, TEMPERATURE_3 = 41, TEMPERATURE_4 = 44;
    /**
     * Usage percentages that bound the CPU bands in computeCpuScore and serve as the x-coordinates
     * of its piecewise-linear map, so they must stay ascending or a band becomes empty; usage at
     * or above CPU_EMERGENCY_USAGE scores 100 directly.
     */
    public static int CPU_LIGHT_USAGE = 25, CPU_MODERATE_USAGE = 35, CPU_SEVERE_USAGE = 50, CPU_CRITICAL_USAGE = 60, CPU_EMERGENCY_USAGE = 80;
    /**
     * Default CPU interval in milliseconds, copied into cpuUsageInterval by the constructor and
     * reported as cpuUsage_T.
     */
    private static final int DEFAULT_PERIOD_MS = 3 * 1000;

    //Java内存
    public static int JAVA_MEMORY_LEVEL_1 = 200;
    /**
     * Used Java heap band edges in MB for computeJavaHeapScore; above LEVEL_4 the last band runs
     * to a fixed 580 MB, where the interpolated score reaches 100.
     */
    public static int JAVA_MEMORY_LEVEL_2 = 300;
    public static int JAVA_MEMORY_LEVEL_3 = 400;
    public static int JAVA_MEMORY_LEVEL_4 = 500;

    //PSS内存
    public static int PSS_1 = 600, PSS_2 = 1024, PSS_3 = 1024 + 512, PSS_4 = 2048;
    /**
     * Declared before INSTANCE, so this field and the static thresholds above are already set when
     * the constructor runs during class initialization; later changes affect only instances
     * created afterwards.
     */
    public static int defaultPeriodMs = DEFAULT_PERIOD_MS;
    /**
     * Created during class initialization, so the constructor resolves the state file path through
     * ContextProvider at that moment.
     */
    public static final BgScoreManager INSTANCE = new BgScoreManager();

    public static BgScoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Foreground state, parsed from the state file by the first StateStore; non-background stores
     * write into it, and the save methods write it back to the file. Volatile because of the
     * double-checked lazy load in StateStore.
     */
    public volatile JSONObject stateJson;
    /**
     * Second object parsed from the same file contents; background stores read it and the save
     * methods skip it, so it keeps the values as loaded, and updateStableState compares the app
     * version against it.
     */
    public volatile JSONObject bgStateJson;

    /**
     * Until this is true, getSessionId and getSessionTag return an empty string instead of the
     * stored values.
     */
    public volatile boolean snapshotReady;
    /**
     * Path of the state file, built by initStateKey and passed as the key to FileContentUtils.read
     * and write.
     */
    public String stateKey;

    public String hornVersion;
    public String expConfigStrategy;

    /**
     * Band end points for the score maps; every lookup uses optInt with a built-in default, so a
     * missing key falls back to that number. The CPU, thermal and trim scorers return -1 when this
     * is null.
     */
    public JSONObject scoreConfig;

    /**
     * Created in the constructor, so its first get() measures CPU use since the singleton was
     * created; reported as appCpuUsageFromInit2Now.
     */
    public Future<Double> initCpuFuture;
    /**
     * Source of cpuUsage on the first computeCpuScore call; also reported as appCpuUsageLatest.
     */
    public volatile Future<Double> latestCpuFuture;
    /**
     * Wall-clock milliseconds; buildLevelReport reports the current time minus this as
     * LatestDurationMs.
     */
    public long lastUpdateTime;

    //实验参数和大盘数据
    public volatile boolean enabled;      //开关是否开启

    /**
     * Runs the delayed JS runtime collection and the StateStore.saveAsync writes, so it must be
     * set before either of those paths runs.
     */
    public ScheduledExecutorService scheduler;

    /**
     * Last level passed to onTrimMemory, -1 until the first callback; computeTrimScore maps the
     * three running levels to scores and any other value to -1.
     */
    public int trimLevel = -1;
    public long lastCaptureTime = 0;

    //阈值配置
    public int lowScoreThreshold = 50;
    public int midScoreThreshold = 80;

    //采样率
    public double sampleRate;
    /**
     * elapsedRealtime of the last CPU snapshot; a new one is considered only 10 minutes after it.
     * sampleRate is the chance of taking one on each eligible refresh, and 0 or less turns
     * sampling off.
     */
    public long lastSampleTime;
    /**
     * Start snapshot of an open CPU sample; while non-null, refreshWatermark is waiting to close
     * the sample rather than start a new one.
     */
    public AppCpuTracker.CpuSnapshot cpuSnapshot;
    /**
     * JS runtime info keyed by thread id, filled by collectJsRuntimeInfo callbacks and set back to
     * null once the sample is reported.
     */
    public Map<Long, JSRuntimeInfo> runtimeInfos;

    public CopyOnWriteArrayList<ResourceWatermark.LoadLevelListener> listeners = new CopyOnWriteArrayList<>();
    public ArrayDeque<Pair<Long, Integer>> scoreRecords;
    public int scoreWindowSize;

    /**
     * Process CPU usage in percent; -1 means not fetched yet, and once it is non-negative
     * computeCpuScore reuses it instead of querying latestCpuFuture again.
     */
    public double cpuUsage = -1;

    /**
     * Used Java heap in MB from the last computeJavaHeapScore call, reported as usedJavaMemory.
     */
    public long usedJavaMemMb;
    /**
     * Both flags are off by default; when on, computeTrimScore raises the memory score to the Java
     * heap or PSS score if that is higher.
     */
    public boolean javaHeapScoreEnabled;
    public boolean pssScoreEnabled;

    // tombstone文件持久化相关
    public volatile boolean stableStateSaved;
    /**
     * Pid written as LAST_PID; stableStateSaved above makes updateStableState write the stable
     * keys only once per instance.
     */
    public int processPid = Process.myPid();
    public String sessionId;
    public String sessionTag;
    public long aliveStartTime;

    /**
     * Synchronized read; enabled is also volatile, so the unsynchronized checks in other methods
     * still see the latest value.
     */
    public final synchronized boolean isEnabled() {
        return enabled;
    }

    public final String getSessionId() {
        if (snapshotReady) {
            return sessionId;
        }
        return "";
    }

    public final String getSessionTag() {
        if (snapshotReady) {
            return sessionTag;
        }
        return "";
    }


    /**
     * Maps CPU usage percent to a 0–100 score by linear interpolation within the band that
     * contains it: scoreRange holds the width of the usage band, usageRange the width of the score
     * band it maps to, baseScore the band's lower usage edge and baseUsage the score at that edge.
     * With defaults, usage 40 lies in [35, 50), giving 70 + (85 - 70) / 15 × (40 - 35) = 75; usage
     * 10 gives 0 + 40 / 25 × 10 = 16. Returns -1 when disabled, without config, without usage, or
     * on any exception.
     */
    private synchronized double computeCpuScore() {
        final String CPU_USAGE_LIGHT = "CPU_USAGE_LIGHT";
        final String CPU_USAGE_MODERATE = "CPU_USAGE_MODERATE";
        final String CPU_USAGE_SEVERE = "CPU_USAGE_SEVERE";
        final String CPU_USAGE_CRITICAL = "CPU_USAGE_CRITICAL";
        final String CPU_USAGE_EMERGENCY = "CPU_USAGE_EMERGENCY";
        if (enabled && scoreConfig != null) {
            try {
                // The usage is fetched only on the first call; if the future throws, the catch
                // returns -1 and nothing is stored.
                if (cpuUsage < 0) {  // 没有赋值过
                    cpuUsage = latestCpuFuture != null ? latestCpuFuture.get() : -1;
                }
                // Still negative when latestCpuFuture is null or reported a negative value.
                if (cpuUsage < 0) {
                    return -1;
                }
                double usage = cpuUsage;
                int scoreRange, usageRange, baseScore, baseUsage;
                if (usage < CPU_LIGHT_USAGE) {
                    scoreRange = CPU_LIGHT_USAGE - 0;
                    baseScore = 0;
                    baseUsage = 0;
                    usageRange = scoreConfig.optInt(CPU_USAGE_LIGHT, 40) - 0;
                } else if (usage < CPU_MODERATE_USAGE) {
                    scoreRange = CPU_MODERATE_USAGE - CPU_LIGHT_USAGE;
                    baseScore = CPU_LIGHT_USAGE;
                    baseUsage = scoreConfig.optInt(CPU_USAGE_LIGHT, 40);
                    usageRange = scoreConfig.optInt(CPU_USAGE_MODERATE, 70) - baseUsage;
                } else if (usage < CPU_SEVERE_USAGE) {
                    scoreRange = CPU_SEVERE_USAGE - CPU_MODERATE_USAGE;
                    baseScore = CPU_MODERATE_USAGE;
                    baseUsage = scoreConfig.optInt(CPU_USAGE_MODERATE, 70);
                    usageRange = scoreConfig.optInt(CPU_USAGE_SEVERE, 85) - baseUsage;
                } else if (usage < CPU_CRITICAL_USAGE) {
                    scoreRange = CPU_CRITICAL_USAGE - CPU_SEVERE_USAGE;
                    baseScore = CPU_SEVERE_USAGE;
                    baseUsage = scoreConfig.optInt(CPU_USAGE_SEVERE, 85);
                    usageRange = scoreConfig.optInt(CPU_USAGE_CRITICAL, 95) - baseUsage;
                } else if (usage < CPU_EMERGENCY_USAGE) {
                    scoreRange = CPU_EMERGENCY_USAGE - CPU_CRITICAL_USAGE;
                    baseScore = CPU_CRITICAL_USAGE;
                    baseUsage = scoreConfig.optInt(CPU_USAGE_CRITICAL, 95);
                    usageRange = scoreConfig.optInt(CPU_USAGE_EMERGENCY, 100) - baseUsage;
                } else {
                    // Usage of 80% and above saturates at 100 with no interpolation.
                    return 100;
                }

                /* Avoid zero-divide. */
                if (scoreRange != 0) {
                    double score = Math.floor(baseUsage + usageRange * 1.0 / scoreRange * (usage - baseScore));
                    XLog.d(TAG, "cpuScore", score);
                    return score;
                }
            } catch (Throwable e) {
            }
            return -1;
        }
        return -1;
    }

    /**
     * Picks a fixed score from scoreConfig for ProcessStateCache.batteryLevel values 0 to 6, with
     * defaults 0, 30, 50, 65, 80, 90 and 100; any other value gives -1. No interpolation happens
     * here.
     */
    private double computeThermalScore() {
        if (enabled && scoreConfig != null) {
            try {
                String THERMAL_STATUS_NONE = "THERMAL_STATUS_NONE";
                String THERMAL_STATUS_LIGHT = "THERMAL_STATUS_LIGHT";
                String THERMAL_STATUS_MODERATE = "THERMAL_STATUS_MODERATE";
                String THERMAL_STATUS_SEVERE = "THERMAL_STATUS_SEVERE";
                String THERMAL_STATUS_CRITICAL = "THERMAL_STATUS_CRITICAL";
                String THERMAL_STATUS_EMERGENCY = "THERMAL_STATUS_EMERGENCY";
                String THERMAL_STATUS_SHUTDOWN = "THERMAL_STATUS_SHUTDOWN";
                double score;
                if (ProcessStateCache.batteryLevel == 0) {
                    score = scoreConfig.optInt(THERMAL_STATUS_NONE, 0);
                } else if (ProcessStateCache.batteryLevel == 1) {
                    score = scoreConfig.optInt(THERMAL_STATUS_LIGHT, 30);
                } else if (ProcessStateCache.batteryLevel == 2) {
                    score = scoreConfig.optInt(THERMAL_STATUS_MODERATE, 50);
                } else if (ProcessStateCache.batteryLevel == 3) {
                    score = scoreConfig.optInt(THERMAL_STATUS_SEVERE, 65);
                } else if (ProcessStateCache.batteryLevel == 4) {
                    score = scoreConfig.optInt(THERMAL_STATUS_CRITICAL, 80);
                } else if (ProcessStateCache.batteryLevel == 5) {
                    score = scoreConfig.optInt(THERMAL_STATUS_EMERGENCY, 90);
                } else if (ProcessStateCache.batteryLevel == 6) {
                    score = scoreConfig.optInt(THERMAL_STATUS_SHUTDOWN, 100);
                } else {
                    score = -1;
                }
                XLog.d(TAG, "thermal score: ", score);
                return score;
            } catch (Throwable e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Step function over ProcessStateCache.memoryLevel using the TEMPERATURE_* edges: below 34
     * gives SCORE_TEMPERATURE_LEVEL_1 (default 25), from 34 to below 38 gives level 2 (45), and so
     * on up to level 5 (95) at 44 and above. buildWatermark takes the maximum of this and the
     * thermal score.
     */
    private double computeTemperatureScore() {
        // Appending the band number gives keys from SCORE_TEMPERATURE_LEVEL_1 to
        // SCORE_TEMPERATURE_LEVEL_5.
        String name = "SCORE_TEMPERATURE_LEVEL_" ;
        if (ProcessStateCache.memoryLevel < TEMPERATURE_1) {
            return scoreConfig.optInt(name+1, 25);
        } else if (ProcessStateCache.memoryLevel < TEMPERATURE_2) {
            return scoreConfig.optInt(name+2, 45);
        } else if (ProcessStateCache.memoryLevel < TEMPERATURE_3) {
            return scoreConfig.optInt(name+3, 65);
        } else if (ProcessStateCache.memoryLevel < TEMPERATURE_4) {
            return scoreConfig.optInt(name+4, 85);
        } else {
            return scoreConfig.optInt(name+5, 95);
        }
    }

    /**
     * 分数0-100，0为无风险，100为最大
     */
    private synchronized double computeJavaHeapScore() {
        final String SCORE_JAVA_MEM_LEVEL_1 = "SCORE_JAVA_MEM_LEVEL_1";
        final String SCORE_JAVA_MEM_LEVEL_2 = "SCORE_JAVA_MEM_LEVEL_2";
        final String SCORE_JAVA_MEM_LEVEL_3 = "SCORE_JAVA_MEM_LEVEL_3";
        final String SCORE_JAVA_MEM_LEVEL_4 = "SCORE_JAVA_MEM_LEVEL_4";
        double score;
        // Total minus free memory is the heap in use; dividing by 1 << 20 converts bytes to whole
        // MB, truncating.
        long usedMem = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1 << 20); //byte转MB
        usedJavaMemMb = usedMem;
        int scoreRange, usageRange, baseScore, baseUsage;
        // Same interpolation scheme as the CPU score. With defaults, 250 MB lies in [200, 300),
        // giving 35 + (60 - 35) / 100 × (250 - 200) = 47.5, floored to 47.
        if (usedMem < JAVA_MEMORY_LEVEL_1) {
            scoreRange = JAVA_MEMORY_LEVEL_1 - 0;
            baseScore = 0;
            baseUsage = 0;
            usageRange = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_1, 35) - 0;
        } else if (usedMem < JAVA_MEMORY_LEVEL_2) {
            scoreRange = JAVA_MEMORY_LEVEL_2 - JAVA_MEMORY_LEVEL_1;
            baseScore = JAVA_MEMORY_LEVEL_1;
            baseUsage = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_1, 35);
            usageRange = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_2, 60) - baseUsage;
        } else if (usedMem < JAVA_MEMORY_LEVEL_3) {
            scoreRange = JAVA_MEMORY_LEVEL_3 - JAVA_MEMORY_LEVEL_2;
            baseScore = JAVA_MEMORY_LEVEL_2;
            baseUsage = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_2, 60);
            usageRange = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_3, 80) - baseUsage;
        } else if (usedMem < JAVA_MEMORY_LEVEL_4) {
            scoreRange = JAVA_MEMORY_LEVEL_4 - JAVA_MEMORY_LEVEL_3;
            baseScore = JAVA_MEMORY_LEVEL_3;
            baseUsage = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_3, 80);
            usageRange = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_4, 95) - baseUsage;
        } else {
            // Past LEVEL_4 the band runs from 500 to 580 MB and from the LEVEL_4 score to 100: at
            // 540 MB, 95 + 5 / 80 × 40 = 97.5, giving 97. Past 580 MB the line keeps rising, so
            // Math.min below caps it at 100.
            scoreRange = 580 - JAVA_MEMORY_LEVEL_4;
            baseScore = JAVA_MEMORY_LEVEL_4;
            baseUsage = scoreConfig.optInt(SCORE_JAVA_MEM_LEVEL_4, 95);
            usageRange = 100 - baseUsage;
        }
        /* Avoid zero-divide. */
        if (scoreRange != 0) {
            score = baseUsage + usageRange * 1.0 / scoreRange * (usedMem - baseScore);
            score = Math.floor(score);
            score = Math.min(score, 100);
            XLog.d(TAG, "usedJavaHeapScore: ",score, "usedJavaMemory:", usedMem);
            return score;
        }
        // Reached when the band width is zero, for example with JAVA_MEMORY_LEVEL_4 set to 580;
        // the result is 0 rather than -1.
        return 0;
    }

    /**
     * Same interpolation over PSS in MB, taken from ProcessStateCache.lastSampleTime, which
     * fillProcStats sets from getTotalPss. With defaults, 800 MB lies in [600, 1024), giving 50 +
     * 20 / 424 × 200 = 59.43, floored to 59. Above 2048 MB the last band runs to 4096 MB and a
     * score of 100, and Math.min caps anything beyond that.
     */
    private synchronized double computePssScore() {
        final String SCORE_PSS_LEVEL_1 = "SCORE_PSS_LEVEL_1";
        final String SCORE_PSS_LEVEL_2 = "SCORE_PSS_LEVEL_2";
        final String SCORE_PSS_LEVEL_3 = "SCORE_PSS_LEVEL_3";
        final String SCORE_PSS_LEVEL_4 = "SCORE_PSS_LEVEL_4";
        int usageRange, baseScore, baseUsage, scoreRange;
        double score;
        long pssMB = ProcessStateCache.lastSampleTime / 1024;  //转换为MB
        // Zero means no PSS sample yet, or under 1 MB after integer division; returning -1 leaves
        // the score unchanged in the max taken by computeTrimScore.
        if (pssMB <= 0) {
            return -1;
        }
        if (pssMB < PSS_1) {
            scoreRange = PSS_1 - 0;
            baseScore = 0;
            baseUsage = 0;
            usageRange = scoreConfig.optInt(SCORE_PSS_LEVEL_1, 50) - 0;
        } else if (pssMB < PSS_2) {
            scoreRange = PSS_2 - PSS_1;
            baseScore = PSS_1;
            baseUsage = scoreConfig.optInt(SCORE_PSS_LEVEL_1, 50);
            usageRange = scoreConfig.optInt(SCORE_PSS_LEVEL_2, 70) - baseUsage;
        } else if (pssMB < PSS_3) {
            scoreRange = PSS_3 - PSS_2;
            baseScore = PSS_2;
            baseUsage = scoreConfig.optInt(SCORE_PSS_LEVEL_2, 70);
            usageRange = scoreConfig.optInt(SCORE_PSS_LEVEL_3, 80) - baseUsage;
        } else if (pssMB < PSS_4) {
            scoreRange = PSS_4 - PSS_3;
            baseScore = PSS_3;
            baseUsage = scoreConfig.optInt(SCORE_PSS_LEVEL_3, 80);
            usageRange = scoreConfig.optInt(SCORE_PSS_LEVEL_4, 90) - baseUsage;
        } else {
            scoreRange = 4096 - PSS_4;
            baseScore = PSS_4;
            baseUsage = scoreConfig.optInt(SCORE_PSS_LEVEL_4, 90);
            usageRange = 100 - baseUsage;
        }
        /* Avoid zero-divide. */
        if (scoreRange != 0) {
            score = baseUsage + usageRange * 1.0 / scoreRange * (pssMB - baseScore);
            score = Math.floor(score);
            score = Math.min(score, 100);
            XLog.d(TAG, "getPssScore: ", score, "pssMB:", pssMB);
            return score;
        }
        return -1;
    }

    /**
     * Maps the memory trim level, and optionally the Java heap and PSS scores, to a memory score.
     */
    private double computeTrimScore() {
        if (enabled && scoreConfig != null) {
            try {
                String TRIM_MEMORY_RUNNING_MODERATE = "TRIM_MEMORY_RUNNING_MODERATE";
                String TRIM_MEMORY_RUNNING_LOW = "TRIM_MEMORY_RUNNING_LOW";
                String TRIM_MEMORY_RUNNING_CRITICAL = "TRIM_MEMORY_RUNNING_CRITICAL";
                double score;
                switch (trimLevel) {
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                        score = scoreConfig.optInt(TRIM_MEMORY_RUNNING_MODERATE, 30);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                        score = scoreConfig.optInt(TRIM_MEMORY_RUNNING_LOW, 60);
                        break;
                    case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                        score = scoreConfig.optInt(TRIM_MEMORY_RUNNING_CRITICAL, 75);
                        break;
                    // Covers the initial -1 and every level other than the three running ones.
                    default:
                        score = -1;
                }

                // Maximum, not sum: trim -1, heap 47 and PSS 59 give 59.
                if (javaHeapScoreEnabled) {
                    double javaHeapScore = computeJavaHeapScore();
                    score = Math.max(score, javaHeapScore);
                }
                if (pssScoreEnabled) {
                    double pssScore = computePssScore();
                    score = Math.max(score, pssScore);
                }
                return score;
            } catch (Throwable e) {
                return -1;
            }
        }
        return -1;
    }

    /***
     * Sums the weights of the score items that are above their trigger levels.
     */
    private double computeTriggerWeight(double cpuScore, double trimScore, double batteryScore, double thermalScore) {
        // Strictly greater: a score equal to its trigger level does not count. With default
        // weights of 0.25 and triggers 65/75/90/75, cpu 80 and thermal 85 give a total of 0.5.
        double sumWeight = 0;
        if (cpuScore > cpuTriggerLevel) {
            sumWeight += cpuWeight;
        }
        if (trimScore > memTriggerLevel) {
            sumWeight += memWeight;
        }
        if (batteryScore > batteryTriggerLevel) {
            sumWeight += batteryWeight;
        }
        if (thermalScore > thermalTriggerLevel) {
            sumWeight += thermalWeight;
        }
        return sumWeight;
    }

    /**
     * A null JSON object or value is skipped, so optional strings such as hornVersion are simply
     * left out; failures from put are swallowed.
     */
    private void putIfNotNull(JSONObject json, String key, String value) {
        if (json != null && value != null) {
            try {
                json.put(key, value);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Writes each score as a truncated integer string, the raw inputs behind the scores, and
     * context such as GC, heap and PSS values, all as strings; a -1 score appears as "-1".
     * originTemperature, originThermal and isCharging come from ProcessStateCache.memoryLevel,
     * batteryLevel and thermalLevel.
     */
    private void fillScoreDetails(JSONObject json, String topKey, double cpuScore, double trimScore, double batteryScore,
                                  double thermalScore) {
        putIfNotNull(json, "cpu", String.format(Locale.CHINA, "%d", (int) cpuScore));
        putIfNotNull(json, "mem", String.format(Locale.CHINA, "%d", (int) trimScore));
        putIfNotNull(json, "battery", String.format(Locale.CHINA, "%d", (int) batteryScore));
        putIfNotNull(json, "thermal", String.format(Locale.CHINA, "%d", (int) thermalScore));

        putIfNotNull(json, "originTemperature", String.format(Locale.CHINA, "%d", ProcessStateCache.memoryLevel));
        putIfNotNull(json, "originThermal", String.format(Locale.CHINA, "%d", ProcessStateCache.batteryLevel));
        putIfNotNull(json, "originCpu", String.format(Locale.CHINA, "%.2f", cpuUsage));
        putIfNotNull(json, "originMem", String.format(Locale.CHINA, "%d", trimLevel));

        putIfNotNull(json, "cpuUsage_T", String.valueOf(cpuUsageInterval));
        // Seconds since aliveStartTime on the uptime clock; with aliveStartTime left at its
        // constructor value of 0, this is seconds of uptime since boot.
        putIfNotNull(json, "aliveSeconds", String.valueOf((SystemClock.uptimeMillis() - aliveStartTime) / 1000));
        putIfNotNull(json, "isCharging", String.valueOf(ProcessStateCache.thermalLevel));
        putIfNotNull(json, "blockGCRatio", String.valueOf(blockGcRatio));
        putIfNotNull(json, "blockGCTime", String.valueOf(blockGcTime));
        putIfNotNull(json, "usedJavaMemory", String.valueOf(usedJavaMemMb));
        // The same raw value that computePssScore divides by 1024.
        putIfNotNull(json, "pssKB", String.valueOf(ProcessStateCache.lastSampleTime));
        putIfNotNull(json, "hornVersion", hornVersion);
        // Only a non-empty strategy is written; putIfNotNull alone would still write an empty
        // string.
        if (!TextUtils.isEmpty(expConfigStrategy)) {
            putIfNotNull(json, "expConfigStrategy", expConfigStrategy);
        }
        putIfNotNull(json, "topKey", topKey);
    }

    /**
     * Multiply the trigger weight with each score item.
     */
    private double computeCurLoadScore(JSONObject json, double cpuScore, double trimScore, double batteryScore, double thermalScore) {
        double curLoadScore = 0;
        // When any item exceeds its trigger, only the triggered items count and their weights are
        // renormalised to sum to 1, so a single hot item is not diluted by calm ones.
        double sumTriggerWeight = computeTriggerWeight(cpuScore, trimScore, batteryScore, thermalScore);
        // Nothing triggered: this is the plain weighted sum of all four items, and nothing is
        // written to json, so topKey later defaults to "None". With defaults, scores 40, 30, 20
        // and 25 give 0.25 × 115 = 28.75. A -1 item lowers this sum by its weight.
        if (Math.abs(sumTriggerWeight) < 1e-10) {
            return cpuScore * cpuWeight + trimScore * memWeight + batteryScore * batteryWeight + thermalScore * thermalWeight;
        } else {
            // Set after the first triggered item so that each later name is prefixed with a "|"
            // separator.
            boolean isAddSplit = false;
            String topKey = "";
            // With defaults, if cpu 80 and thermal 85 trigger, the weight sum is 0.5 and each
            // coefficient is 0.5, so the score is 0.5 × 80 + 0.5 × 85 = 82.5 and topKey is
            // "cpu|thermal".
            if (cpuScore> cpuTriggerLevel ) {
                double coeff = cpuWeight / sumTriggerWeight;
                curLoadScore += coeff * cpuScore;
                isAddSplit = true;
                putIfNotNull(json, "cpu", String.format(Locale.CHINA, "%.0f", cpuScore));
                putIfNotNull(json, "cpuCoefficient", String.format(Locale.CHINA, "%.2f", coeff));
                topKey = topKey + "cpu";
            }
            if ( trimScore> memTriggerLevel) {
                double coeff = memWeight / sumTriggerWeight;
                curLoadScore += coeff * trimScore;
                putIfNotNull(json, "mem", String.format(Locale.CHINA, "%.0f", trimScore));
                putIfNotNull(json, "memoryCoefficient", String.format(Locale.CHINA, "%.2f", coeff));
                topKey = topKey + (isAddSplit?"|":"") + "mem";
                isAddSplit = true;
            }
            if ( batteryScore> batteryTriggerLevel) {
                double coeff = batteryWeight / sumTriggerWeight;
                curLoadScore += coeff * batteryScore;
                putIfNotNull(json, "battery", String.format(Locale.CHINA, "%.0f", batteryScore));
                putIfNotNull(json, "batteryCoefficient", String.format(Locale.CHINA, "%.2f", coeff));
                topKey = topKey + (isAddSplit?"|":"") + "battery";
                isAddSplit = true;
            }
            if ( thermalScore> thermalTriggerLevel  ) {
                double coeff = thermalWeight / sumTriggerWeight;
                curLoadScore += coeff * thermalScore;
                topKey = topKey +  (isAddSplit?"|":"") + "thermal";
                putIfNotNull(json, "thermal", String.format(Locale.CHINA, "%.0f", thermalScore));
                putIfNotNull(json, "thermalCoefficient", String.format(Locale.CHINA, "%.2f", coeff));
            }
            // json now holds each triggered item's value and coefficient; buildWatermark stores it
            // as loadInfo.scoreJson.
            putIfNotNull(json, "topKey", topKey);
        }
        XLog.d(TAG, "curLoadScore: ", curLoadScore);
        return curLoadScore;
    }

    /**
     * Smooth with the previous score when there is one:
     * score = smooth_ratio * cur + (1 - smooth_ratio) * last
     */
    private double computeFinalLoadScore(JSONObject json, double cpuScore, double trimScore, double batteryScore, double thermalScore) {
        double curLoadScore = computeCurLoadScore(json, cpuScore, trimScore, batteryScore, thermalScore);

        // A negative combined score returns -1 without touching lastLoadScore, so the smoothing
        // base survives.
        if (curLoadScore < 0) {
            return -1;
        }

        double smoothLoadScore = curLoadScore;
        // A lastLoadScore of 0 means no history (the initial state, or an earlier score that
        // truncated to 0), and the current score is used as it is. With a factor of 0.8, a current
        // 82.5 is cut to 82 and a last score of 50 gives 0.8 × 82 + 0.2 × 50 = 75.6.
        if (lastLoadScore != 0) {
            smoothLoadScore = smoothingFactor * (int) curLoadScore + (1 - smoothingFactor) * lastLoadScore;
        }

        // Stored truncated, so 75.6 becomes 75, which is both returned and used as the base for
        // the next call.
        lastLoadScore = (int) smoothLoadScore;
        XLog.d(TAG, "finalLoadScore: ", lastLoadScore);
        return lastLoadScore;
    }

    /**
     * With the default thresholds, below 0 is NONE, 0–49 is LOW, 50–79 is MID and 80 and above is
     * HIGH; a -1 from a failed score therefore reads NONE.
     */
    private String toLevelName(int score) {
        if (score < 0) {
            return "NONE";
        }
        if (score < lowScoreThreshold) {
            return "LOW";
        }
        if (score < midScoreThreshold) {
            return "MID";
        }
        return "HIGH";
    }

    public int lastLoadScore = 0;
    public String levelName = "NONE";
    /**
     * Builds the current LoadInfo and attaches a CPU report on a two-step schedule. On a call with
     * no open sample and more than 10 minutes since the last one, it takes a snapshot with
     * probability sampleRate and schedules JS runtime collection 500 ms later. The first call more
     * than 500 ms after the snapshot closes the sample, writes cpuReport into loadInfo.details and
     * clears the sample state. Returns null when buildWatermark does.
     */
    public final synchronized ResourceWatermark.LoadInfo refreshWatermark() {
        ResourceWatermark.LoadInfo loadInfo = buildWatermark();

        if (loadInfo != null && sampleRate > 0) {
            final long current = SystemClock.elapsedRealtime();

            if (cpuSnapshot != null) {
                // A call within 500 ms of the snapshot leaves the sample open; a later call closes
                // it.
                if (current - lastSampleTime > 500L) {  // 500ms有效
                    AppCpuTracker.CpuSnapshot end = AppCpuTracker.takeSnapshot();
                    AppCpuTracker.CpuReport report = AppCpuTracker.computeReport(cpuSnapshot, end);
                    // cost is how long taking the end snapshot and building the report took, in
                    // milliseconds.
                    fillCpuReport(loadInfo.details, report, SystemClock.elapsedRealtime() - current);
                    cpuSnapshot = null;
                    runtimeInfos = null;
                }
            } else if (current - lastSampleTime > 600000L) {  // 10min
                if (Math.random() < sampleRate) {
                    cpuSnapshot = AppCpuTracker.takeSnapshot();
                    // Timed from the snapshot, so the 10-minute gap runs from the start of the
                    // last sample.
                    lastSampleTime = current;
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // Runs only while the sample is still open.
                            if (cpuSnapshot != null) {
                                collectJsRuntimeInfo();
                            }
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                }
            }
        }

        return loadInfo;
    }

    /**
     * Asks every JSRuntimeInfoProvider found by ServiceMetaLoader for its runtimes; each callback
     * may add entries keyed by thread id, which fillCpuReport later matches against the report's
     * top threads.
     */
    private void collectJsRuntimeInfo() {
        List<JSRuntimeInfoProvider> providers = ServiceMetaLoader.loadServices(JSRuntimeInfoProvider.class, null);
        if (providers != null && !providers.isEmpty()) {
            for (JSRuntimeInfoProvider provider : providers) {
                provider.fetchRuntimeInfo(new JSRuntimeInfoProvider.RuntimeInfoCallback() {
                    @Override
                    public void onRuntimeInfo(List<JSRuntimeInfo> jsRuntimeInfos) {
                        if (jsRuntimeInfos != null && !jsRuntimeInfos.isEmpty()) {
                            // Creating the map under the manager lock keeps concurrent callbacks
                            // from each creating their own; the puts that follow rely on
                            // ConcurrentHashMap rather than on the lock.
                            synchronized (BgScoreManager.this) {
                                if (runtimeInfos == null) {
                                    runtimeInfos = new ConcurrentHashMap<>();
                                }
                            }
                            for (JSRuntimeInfo jsRuntimeInfo : jsRuntimeInfos) {
                                runtimeInfos.put(jsRuntimeInfo.getTid(), jsRuntimeInfo);
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Converts the CPU report to JSON, records cost, and for each top thread whose tid matches a
     * collected JS runtime adds its stack, bundle id and memory. Any exception is logged and
     * leaves json without a cpuReport entry.
     */
    private void fillCpuReport(JSONObject json, AppCpuTracker.CpuReport report, long cost) {
        try {
            JSONObject jsonObject = AppCpuTracker.reportToJson(report, 10);
            jsonObject.put("cost", cost);
            if (runtimeInfos != null) {
                if (jsonObject.has("topThreads")) {
                    JSONArray array = jsonObject.getJSONArray("topThreads");
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject obj = array.getJSONObject(i);
                        int tid = obj.getInt("tid");
                        // The cast to long boxes the key as a Long, matching the map's key type;
                        // an Integer key would never match.
                        JSRuntimeInfo info = runtimeInfos.get((long) tid);
                        if (info != null) {
                            obj.put("stack", info.getRunningStack());
                            obj.put("bundle", info.getBundleId());
                            obj.put("mem", info.getMem());
                        }
                    }
                }
            }
            json.put("cpuReport", jsonObject);
        } catch (Exception e) {
            XLog.e(TAG, "Failed to fill CPU usage report", e);
        }
    }

    public boolean initialized;
    public int loadScoreBase = 50;

    /**
     * Computes the four item scores, forcing any score above 100 to -1, then combines and smooths
     * them and packages the result with its details and level name. Returns null when disabled or
     * on any exception.
     */
    public final synchronized ResourceWatermark.LoadInfo buildWatermark() {
        if (!enabled) {
            return null;
        }
        try {
            double cpuScore = computeCpuScore();  // [0, 100] or -1
            if (cpuScore > 100) {
                cpuScore = -1;
            }
            // The battery item is 100 minus ProcessStateCache.cpuLevel, so a level of 20 scores
            // 80; a negative level would push the score above 100 and turn it into -1.
            double batteryScore = 100 - ProcessStateCache.cpuLevel;
            if (batteryScore > 100) {
                batteryScore = -1;
            }
            // Maximum of the status-based and temperature-based scores, so either signal alone can
            // raise it: thermal -1 with temperature 45 gives 45.
            double thermalScore = Math.max(computeThermalScore(), computeTemperatureScore());  //温度分和状态分取最大值
            if (thermalScore > 100) {
                thermalScore = -1;
            }
            double trimScore = computeTrimScore();
            if (trimScore > 100) {
                trimScore = -1;
            }
            //计算最终分数
            JSONObject scoreJson = new JSONObject();
            // Must run before fillScoreDetails reads topKey from scoreJson; it also advances
            // lastLoadScore.
            double score = computeFinalLoadScore(scoreJson, cpuScore, trimScore, batteryScore, thermalScore);
            JSONObject details = new JSONObject();
            JSONObject synConfig = new JSONObject();
            fillScoreDetails(details, scoreJson.optString("topKey", "None"), cpuScore, trimScore, batteryScore, thermalScore);

            ResourceWatermark.LoadInfo loadInfo = new ResourceWatermark.LoadInfo();
            // The int cast keeps -1 as -1, which toLevelName reports as NONE.
            loadInfo.score = (int) score;
            loadInfo.level = toLevelName(loadInfo.score);
            loadInfo.smoothingFactor = smoothingFactor;
            loadInfo.details = details;
            loadInfo.syncConfig = synConfig;
            loadInfo.scoreJson = scoreJson;

            if (Metrics.debug) {
                XLog.d(TAG, loadInfo.toString());
            }
            return loadInfo;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Required by ComponentCallbacks2; configuration changes do not affect the score.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
    }

    /**
     * Only records the level; it takes effect at the next computeTrimScore call and stays until
     * the next callback replaces it.
     */
    @Override
    public final void onTrimMemory(int level) {
        trimLevel = level;
        XLog.d(TAG, "onTrimMemory " + level);
    }

    /**
     * Each future measures from its own creation, so the interval it reports ends at the first
     * get() call.
     */
    public final Future<Double> newCpuFuture() {
        return new CpuUsageFuture();
    }

    /**
     * Reported as cpuUsage_T and set from defaultPeriodMs; the two GC fields below are reported as
     * blockGCRatio and blockGCTime.
     */
    public long cpuUsageInterval;
    public double blockGcRatio;
    public long blockGcTime;
    /**
     * Weight of the current score in computeFinalLoadScore; 0.8 by default, so the previous score
     * keeps 0.2.
     */
    public double smoothingFactor;
    /**
     * Item weights, all 0.25 by default; used directly when nothing triggers and renormalised over
     * the triggered items otherwise.
     */
    public double cpuWeight;
    public double memWeight;
    public double batteryWeight;
    public double thermalWeight;
    /**
     * Strict thresholds on the item scores that decide which items count as triggered in
     * computeTriggerWeight.
     */
    public int cpuTriggerLevel;
    public int memTriggerLevel;
    public int batteryTriggerLevel;
    public int thermalTriggerLevel;

    /**
     * Null listeners are ignored; the copy-on-write list allows iteration while listeners are
     * being added.
     */
    public final void addListener(ResourceWatermark.LoadLevelListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Future that measures the process's average CPU share across all cores between construction
     * and the first get(). It never blocks and cannot be cancelled; the first get fixes the result
     * and every later get returns it.
     */
    static final class CpuUsageFuture implements Future<Double> {
        public long startCpuTime = 0;
        public long startUptime = 0;
        public boolean done = false;
        public double cpuUsage = -1;

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public Double get() throws ExecutionException, InterruptedException {
            return computeUsage();
        }

        @Override
        public Double get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException,
                TimeoutException {
            // Returns at once, just like get().
            return computeUsageTimed(timeout, unit);
        }

        public CpuUsageFuture() {
            // Process CPU time and uptime, both in milliseconds; the first get() subtracts these
            // bases from the current values.
            startCpuTime = Process.getElapsedCpuTime();
            startUptime = SystemClock.uptimeMillis();
        }

        private Double computeUsage() throws ExecutionException, InterruptedException {
            if (!done) {
                long now = SystemClock.uptimeMillis();
                long elapsedCpuTime = Process.getElapsedCpuTime();
                int numCpu = CommonUtils.getCpuCoreCount();
                // Needs more than 1 ms elapsed, positive bases and a positive core count;
                // otherwise usage is reported as 0, not -1.
                if (startUptime > 0 && (now - startUptime) > 1 && startCpuTime > 0 && numCpu > 0) {
                    // CPU milliseconds × 100 divided by wall milliseconds × cores: 400 ms of CPU
                    // in 1000 ms on 8 cores gives 40000 / 8000 = 5.0%. Math.round(x × 100) / 100
                    // keeps two decimals, so 5.4567 becomes 5.46.
                    cpuUsage = (elapsedCpuTime - startCpuTime) * 100.0f / ((now - startUptime) * numCpu);
                    cpuUsage = Math.round(cpuUsage * 100d) / 100d;
                } else {
                    cpuUsage = 0;
                }
                // Latches the result so later calls return the same number.
                done = true;
            }
            return cpuUsage;
        }

        private Double computeUsageTimed(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException,
                TimeoutException {
            return computeUsage();
        }
    }

    /**
     * Same as buildHighStateJson with no user-defined CPU future, so appCpuUsageUserDefine is 0.
     */
    public final JSONObject getHighStateJson() {
        return buildStateJson(ResourceWatermark.WatermarkLevel.HIGH, null);
    }

    public final JSONObject buildHighStateJson(Future<Double> cpuFuture) {
        return buildStateJson(ResourceWatermark.WatermarkLevel.HIGH, cpuFuture);
    }

    /**
     * Refreshes /proc and PSS values in the state store and then builds the report from them, both
     * at HIGH level; a disabled or failing call returns an empty object.
     */
    public final synchronized JSONObject buildStateJson(ResourceWatermark.WatermarkLevel level, Future<Double> cpuFuture) {
        if (!enabled) {
            return new JSONObject();
        }
        try {
            // Must come before the report, which reads the values just stored; on the main thread
            // it returns at once and the report shows the values stored earlier.
            fillProcStats(ResourceWatermark.WatermarkLevel.HIGH);
            return buildLevelReport(ResourceWatermark.WatermarkLevel.HIGH, cpuFuture);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    /**
     * From API 23 (M) onward, copies ART's blocking and total GC counts and times, as strings,
     * from Debug.getRuntimeStats; on older versions, or with empty stats, nothing is added.
     */
    private void fillGcStats(JSONObject infoObject) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Map<String, String> stats = Debug.getRuntimeStats();
                if (stats == null || stats.isEmpty()) {
                    return;
                }
                infoObject.put("blockingGcCount", stats.get("art.gc.blocking-gc-count"));
                infoObject.put("blockingGcTime", stats.get("art.gc.blocking-gc-time"));
                infoObject.put("gcCount", stats.get("art.gc.gc-count"));
                infoObject.put("gcTime", stats.get("art.gc.gc-time"));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Assembles a report of device totals plus one info object holding memory values, CPU usage
     * from three futures, battery and thermal values and GC stats, adding RSS, thread and
     * context-switch values for MID and PSS for LOW. Keys missing from the store come out as -1.
     * An exception stops the filling and returns the report as built up to that point.
     */
    private JSONObject buildLevelReport(ResourceWatermark.WatermarkLevel wmLevel, Future<Double> cpuFuture) {
        final StateStore snapshot = getInstance().getStateStore();
        JSONObject report = new JSONObject();
        JSONArray reportInfoArray = new JSONArray();
        JSONObject info = new JSONObject();
        try {
            report.put("collectTime", System.currentTimeMillis());
            report.put("ncpu", snapshot.getLong(StateKey.N_CPU, -1L));
            report.put("phoneTotalMemoryByte", snapshot.getLong(StateKey.PHONE_TOTAL_MEM, -1L));
            report.put("phoneFreeMemoryByte", snapshot.getLong(StateKey.PHONE_FREE_MEM, -1L));
            report.put("collectCount", 1);
            info.put("appLibcMemByte", snapshot.getLong(StateKey.APP_LIBC_ALLOC, -1L));
            info.put("appUsedJavaMemByte", Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
            info.put("appFreeJavaMemByte", Runtime.getRuntime().freeMemory());
            // get() on a general Future may block until it completes, while CpuUsageFuture
            // computes at once; a null future reports 0.
            info.put("appCpuUsageUserDefine", cpuFuture == null ? 0 : cpuFuture.get());
            info.put("appCpuUsageFromInit2Now", initCpuFuture == null ? 0 : initCpuFuture.get());
            info.put("appCpuUsageLatest", latestCpuFuture != null ? latestCpuFuture.get() : 0);
            info.put("LatestDurationMs", System.currentTimeMillis() - lastUpdateTime);
            info.put("batteryLevel", snapshot.getLong(StateKey.PHONE_BATTERY_LEVEL, -1L));
            info.put("batteryTemperature", snapshot.getLong(StateKey.PHONE_BATTERY_TEMPERATURE, -1L));
            info.put("thermal", snapshot.getLong(StateKey.PHONE_THERMAL_STATE, -1L));
            info.put("appUpgrade", snapshot.getLong(StateKey.APP_UPGRADE, -1L));
            fillGcStats(info);

            if (wmLevel == ResourceWatermark.WatermarkLevel.MID) {
                info.put("nonVoluntaryCtxSwitch", snapshot.getLong(StateKey.NON_VOLUNTARY_CTX_SWITCH, -1L));
                info.put("appRssByte", snapshot.getLong(StateKey.APP_RSS, -1L));
                info.put("appNThreads", snapshot.getLong(StateKey.N_THREADS, -1L));
            }
            if (wmLevel == ResourceWatermark.WatermarkLevel.LOW) {
                info.put("appPssByte", snapshot.getLong(StateKey.APP_PSS, -1L));
            }
            reportInfoArray.put(0, info);
            report.put("info", reportInfoArray);
        } catch (Throwable ignored) {
        }
        return report;
    }

    /**
     * Writes the stable keys once per instance, then resets the per-run keys to -1, 0, "null" or
     * empty and saves asynchronously. Does nothing when disabled.
     */
    public final synchronized void resetState() {
        if (!enabled) {
            return;
        }
        updateStableState();
        StateStore store = getStateStore();
        store.putValue(StateKey.LAST_IN_BG, Integer.valueOf(-1))
                .putValue(StateKey.LAST_BG_TIME, Integer.valueOf(-1))
                .putValue(StateKey.BG_EXP_CNT, Integer.valueOf(0))
                .putValue(StateKey.BG_TO_FG_CNT, Integer.valueOf(0))
                .putValue(StateKey.PHONE_THERMAL_STATE, Integer.valueOf(-1))
                .putValue(StateKey.PHONE_BATTERY_TEMPERATURE, Integer.valueOf(-1))
                .putValue(StateKey.PHONE_BATTERY_LEVEL, Integer.valueOf(-1))
                .putValue(StateKey.APP_CPU_USAGE, Integer.valueOf(-1))
                .putValue(StateKey.PHONE_CPU_USAGE, Integer.valueOf(-1))
                .putValue(StateKey.PHONE_FREE_MEM, Integer.valueOf(-1))
                .putValue(StateKey.APP_PSS, Integer.valueOf(-1))
                .putValue(StateKey.APP_RSS, Integer.valueOf(-1))
                .putValue(StateKey.IMPORTANCE, Integer.valueOf(-1))
                .putValue(StateKey.EXP_REASON, Integer.valueOf(-1))
                .putValue(StateKey.DESCRIPTION, "null")
                .putValue(StateKey.APP_LAST_PAGE, "null")
                .putValue(StateKey.UPDATE_TIME, Integer.valueOf(-1))
                .putValue(StateKey.EXCEPTION_TIME, Integer.valueOf(-1))
                .putValue(StateKey.EXIT_TYPE, StateChangeMonitor.ExitType.NULL.name())
                .putValue(StateKey.BG_EXP_DUR, Integer.valueOf(-1))
                .putValue(StateKey.N_THREADS, Integer.valueOf(-1))
                .putValue(StateKey.NON_VOLUNTARY_CTX_SWITCH, Integer.valueOf(-1))
                .putValue(StateKey.BG_SCENE, "")
                .saveAsync();
        XLog.df(TAG, "resetState: %s", store.toJsonString());
    }

    /**
     * Writes total memory, app version, core count, pid and session id into the foreground state,
     * and sets APP_UPGRADE to 1 when the version differs from the one in the background view,
     * which holds the file as loaded. A file with no stored version therefore also counts as an
     * upgrade. Runs once per instance.
     */
    private void updateStableState() {
        if (stableStateSaved) {
            return;
        }
        long totalMem = CommonUtils.getMemInfo("MemTotal:");
        String appVersion = MetricX.getInstance().getAppEnvironment().getAppVersion();
        StateStore storage = getStateStore();
        storage.putValue(StateKey.PHONE_TOTAL_MEM, Long.valueOf(totalMem))
                .putValue(StateKey.APP_VERSION, appVersion)
                .putValue(StateKey.N_CPU, Integer.valueOf(CommonUtils.getCpuCoreCount()))
                .putValue(StateKey.LAST_PID, Integer.valueOf(processPid))
                .putValue(StateKey.SESSION_ID, sessionId);
        StateStore bgStorage = getBgStateStore(true);
        int upgrade = !appVersion.equals(bgStorage.getString(StateKey.APP_VERSION, "")) ? 1 : 0;
        storage.putValue(StateKey.APP_UPGRADE, Integer.valueOf(upgrade));
        stableStateSaved = true;
        XLog.df(TAG, "update stable state: totalMem:%d upgrade:%d pid:%d version:%s", totalMem, upgrade, processPid, appVersion);
    }

    /**
     * Returns the second whitespace-separated token as a long: "MemFree:   123456 kB" gives
     * 123456. A line with fewer than two tokens gives -1, and a non-numeric token throws
     * NumberFormatException to the caller.
     */
    private static long parseProcLine(String line) {
        String[] segments = line.split("\\s+");
        if (segments.length < 2) {
            return -1;
        }
        return Long.parseLong(segments[1]);
    }

    /**
     * Always stores libc allocation and free memory; stores RSS, thread count and involuntary
     * context switches when wmLevel's ordinal is at least MID's, and PSS when it is at least
     * LOW's, so which blocks run depends on WatermarkLevel's declaration order. The values go into
     * the foreground state and are not saved here. Any exception silently skips the remaining
     * steps.
     */
    private void fillProcStats(ResourceWatermark.WatermarkLevel wmLevel) {
        try {
            // The /proc reads and the PSS query do file I/O, so the method returns at once on the
            // main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return;
            }
            final StateStore storage = getInstance().getStateStore();
            //记录APP_LIBC_ALLOC
            final long allocBytes = NativeCrashHandler.mallinfo();
            storage.putValue(StateKey.APP_LIBC_ALLOC, allocBytes);
            //记录PHONE_FREE_MEM(=MemFree+MemAvailable)
            final long[] valArr = new long[2]; //{MemFree, MemAvailable}
            ProcFileReader.readLines("/proc/meminfo", new ProcFileReader.LineCallback() {
                @Override
                public boolean onLine(String line) {
                    if (line.startsWith("MemFree:")) {
                        valArr[0] = parseProcLine(line);
                    } else if (line.startsWith("MemAvailable:")) {
                        valArr[1] = parseProcLine(line);
                    }
                    // Returning false stops the read, so once both values are non-zero the rest of
                    // the file is skipped.
                    return valArr[0] == 0 || valArr[1] == 0;  //两项都读到后停止读取
                }
            });
            // Set to -1 first so that a failed or partial read leaves -1 rather than an older
            // value.
            storage.putValue(StateKey.PHONE_FREE_MEM, -1);
            if (valArr[0] > 0 && valArr[1] > 0) {   //两个都设置有效值的时候，才作为判断
                // Both values are in kB: 200000 + 1800000 kB gives 2048000000 bytes, and the log
                // below shows 1953 MB.
                storage.putValue(StateKey.PHONE_FREE_MEM, (valArr[0] + valArr[1]) * 1024L);
            }
            XLog.df(TAG, "allocBytes:%d phoneFreeMB:%d", allocBytes, (valArr[0] + valArr[1]) / 1024);
            if (wmLevel.ordinal() >= ResourceWatermark.WatermarkLevel.MID.ordinal()) {
                //APP_RSS
                final int[] counter = new int[1];
                ProcFileReader.readLines("/proc/self/status", new ProcFileReader.LineCallback() {
                    @Override
                    public boolean onLine(String line) {
                        if (line.startsWith("VmRSS:")) {
                            // VmRSS is given in kB; stripping the label and unit leaves the
                            // number, which is then converted to bytes.
                            long rss = Integer.parseInt(line.replace("VmRSS:", "").replace("kB", "").trim()) * 1024L;
                            storage.putValue(StateKey.APP_RSS, Long.valueOf(rss));
                            ++counter[0];
                        } else if (line.startsWith("Threads:")) {
                            String str = line.replace("Threads:", "").trim();
                            storage.putValue(StateKey.N_THREADS, Integer.parseInt(str));
                            ++counter[0];
                        } else if (line.startsWith("nonvoluntary_ctxt_switches:")) {
                            String str = line.replace("nonvoluntary_ctxt_switches:", "").trim();
                            storage.putValue(StateKey.NON_VOLUNTARY_CTX_SWITCH, Integer.parseInt(str));
                            ++counter[0];
                        }
                        // Stops after all three lines are found; the counter is an array so that
                        // the anonymous callback can update it.
                        return counter[0] != 3;
                    }
                });
            }
            if (wmLevel.ordinal() >= ResourceWatermark.WatermarkLevel.LOW.ordinal()) {
                //APP_PSS
                ProcessStateCache.lastSampleTime = ProcessStateCache.getMemoryInfo().getTotalPss();
                final long pss = ProcessStateCache.lastSampleTime * 1024L;
                storage.putValue(StateKey.APP_PSS, Long.valueOf(pss));
                XLog.d(TAG,"APP_PSS:"+pss);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handle on one of the two shared JSON views, foreground (stateJson) or background
     * (bgStateJson). Handles are cheap and created per call, while the JSON objects behind them
     * are shared and loaded once. Reads, writes and asynchronous saves take the BgScoreManager
     * lock, and when enabled is false each operation does nothing and returns its default.
     */
    public final class StateStore {
        public boolean isBackground;

        public StateStore(boolean isBackground) {
            this.isBackground = isBackground;
            if (!enabled) {
                return;
            }
            // Double-checked lazy load: both views are parsed from the same file contents, and an
            // empty file gives empty objects. If reading or parsing fails, both stay null and
            // later reads return their defaults through their catch blocks.
            if (stateJson == null) {
                synchronized (BgScoreManager.this) {
                    if (stateJson == null) {
                        try {
                            String state = FileContentUtils.read(ContextProvider.getInstance().getContext(), stateKey);
                            if (TextUtils.isEmpty(state)) {
                                state = "{}";
                            }
                            stateJson = new JSONObject(state);
                            bgStateJson = new JSONObject(state);
                        } catch (Throwable e) {
                            stateJson = null;
                            bgStateJson = null;
                            XLog.d(TAG, "Editor Exception " + e.getMessage());
                        }
                    }
                }
            }
        }

        public final String getString(StateKey key, String defVal) {
            if (!enabled) {
                return defVal;
            }
            synchronized (BgScoreManager.this) {
                try {
                    return (isBackground ? bgStateJson : stateJson).optString(StateKey.keyName(key), defVal);
                } catch (Throwable e) {
                    return defVal;
                }
            }
        }

        public final long getLong(StateKey key, long defVal) {
            if (!enabled) {
                return defVal;
            }
            synchronized (BgScoreManager.this) {
                try {
                    return (isBackground ? bgStateJson : stateJson).optLong(StateKey.keyName(key), defVal);
                } catch (Throwable e) {
                    return defVal;
                }
            }
        }

        /**
         * Returns this so that calls can chain, as resetState does; failures are swallowed.
         */
        public final StateStore putValue(StateKey key, Object val) {
            if (!enabled) {
                return this;
            }
            synchronized (BgScoreManager.this) {
                try {
                    (isBackground ? bgStateJson : stateJson).put(StateKey.keyName(key), val);
                } catch (Throwable ignored) {
                }
                return this;
            }
        }

        public final String toJsonString() {
            if (enabled) {
                try {
                    return (isBackground ? bgStateJson : stateJson).toString();
                } catch (Throwable e) {
                    return "{}";
                }
            } else {
                return "{}";
            }
        }

        /**
         * Only the foreground view is ever written; background handles return at once. The write
         * runs on scheduler under the manager lock, so it serializes the JSON as it stands when
         * the task runs, including puts made after this call.
         */
        public final void saveAsync() {
            if (!enabled || isBackground) {
                return;
            }
            scheduler.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (BgScoreManager.this) {
                        FileContentUtils.write(ContextProvider.getInstance().getContext(), stateKey, stateJson.toString());
                    }
                }
            });
        }

        /**
         * Does the same write on the calling thread; unlike saveAsync it does not take the manager
         * lock.
         */
        public final void saveSync() {
            if (!enabled || isBackground) {
                return;
            }
            FileContentUtils.write(ContextProvider.getInstance().getContext(), stateKey, stateJson.toString());
        }

    }

    /**
     * Each call makes a new handle on the shared foreground view.
     */
    public final StateStore getStateStore() {
        return new StateStore(false);
    }

    /**
     * Always returns a background handle.
     */
    private StateStore getBgStateStore(boolean isBackground) {
        return new StateStore(true);
    }

    /**
     * Builds <filesDir>/tombstone/<process name>.stat, with ':' in the process name replaced by
     * '_' (so "main:push" becomes "main_push.stat"), and creates the file if it is absent. Any
     * failure is swallowed, leaving stateKey either null or as built.
     */
    private void initStateKey() {
        Context ctx = ContextProvider.getInstance().getContext();
        try {
            File file = ctx.getFilesDir();
            stateKey = new StringBuilder(file.getAbsolutePath())
                    .append("/tombstone")
                    .append("/")
                    .append(ProcessUtils.getCurrentProcessName().replace(':', '_'))
                    .append(".stat")
                    .toString();
            File storage = new File(stateKey);
            if (!storage.exists()) {
                storage.createNewFile();
            }
            XLog.df(TAG, "StateManager stateKey:%s", stateKey);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sets every tunable to its default and derives the state file path. It runs during class
     * initialization for INSTANCE, so initCpuFuture starts measuring then. enabled, scoreConfig,
     * scheduler and sampleRate are not assigned here and keep their Java defaults (false, null,
     * null and 0), so scoring, persistence and sampling stay off until they are set.
     */
    public BgScoreManager() {
        initCpuFuture = newCpuFuture();
        cpuUsageInterval = defaultPeriodMs;
        trimLevel = -1;  //默认值为-1
        lastLoadScore = 0;
        levelName = "NONE";
        lowScoreThreshold = 50;
        midScoreThreshold = 80;
        // Default values.
        smoothingFactor = 0.8;
        cpuWeight = 0.25;
        memWeight = 0.25;
        batteryWeight = 0.25;
        thermalWeight = 0.25;
        cpuTriggerLevel = 65;
        memTriggerLevel = 75;
        batteryTriggerLevel = 90;
        thermalTriggerLevel = 75;
        listeners = new CopyOnWriteArrayList<>();
        cpuUsage = -1;
        scoreRecords = new ArrayDeque<>();
        scoreWindowSize = 10;
        blockGcRatio = 0;
        blockGcTime = 0;
        initialized = false;
        loadScoreBase = 50;
        hornVersion = "default";
        expConfigStrategy = null;
        lastCaptureTime = 0;
        sessionId = "";
        sessionTag = "";
        aliveStartTime = 0;
        usedJavaMemMb = 0;
        javaHeapScoreEnabled = false;
        pssScoreEnabled = false;
        // tombstone文件持久化相关
        processPid = Process.myPid();
        initStateKey();
    }
}
