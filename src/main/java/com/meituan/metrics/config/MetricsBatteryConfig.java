/*
 * Holds the battery monitoring settings read from JSON through Gson field names, one section per
 * monitored topic. The no-args constructor fills every section with an object carrying defaults,
 * so Gson, which uses that constructor, leaves sections absent from the JSON at those defaults.
 * Most sections extend BatteryBean and so carry an enable flag and a rate that start at false and
 * 0. Two getters add fallbacks: getBatteryLimit turns a missing or non-positive limit into 1, and
 * getBgTimeout raises short timeouts to 3600 outside debug builds.
 */
package com.meituan.metrics.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class MetricsBatteryConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("batteryEnable")
    public BatteryBean batteryEnable;

    @SerializedName("cpuException")
    public BatteryBean cpuException;

    @SerializedName("hardWareException")
    public BatteryBean hardWareException;

    @SerializedName("bgLongActivity")
    public BgLongActivity bgLongActivity;

    @SerializedName("thermalException")
    public ThermalException thermalException;

    @SerializedName("powerDownException")
    public PowerDownException powerDownException;

    @SerializedName("fgElectricException")
    public BatteryBean fgElectricException;

    @SerializedName("powerLevelStatistics")
    public PowerLevelStatistics powerLevelStatistics;

    @SerializedName("msiBridgeCount")
    public BatteryBean msiBridgeCount;

    @SerializedName("jsNativeCallCount")
    public JsNativeCallCount jsNativeCallCount;

    @SerializedName("thermalLoadConfig")
    public ThermalLoadConfig thermalLoadConfig;

    public MetricsBatteryConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch takes over construction, none of the defaults below are assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7863556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7863556);
            return;
        }
        // Every section starts non-null, so readers can touch fields such as
        // bgLongActivity.bgTimeout without a null check unless the JSON sets a section to null
        // explicitly.
        this.batteryEnable = new BatteryBean();
        this.bgLongActivity = new BgLongActivity();
        this.thermalException = new ThermalException();
        this.cpuException = new BatteryBean();
        this.powerDownException = new PowerDownException();
        this.fgElectricException = new BatteryBean();
        this.hardWareException = new BatteryBean();
        this.powerLevelStatistics = new PowerLevelStatistics();
        this.msiBridgeCount = new BatteryBean();
        this.jsNativeCallCount = new JsNativeCallCount();
        this.thermalLoadConfig = new ThermalLoadConfig();
    }

    public int getBatteryLimit() {
        // Falls back to 1 when the section is null or its limit is 0 or negative: a configured 0
        // yields 1, a configured 15 yields 15.
        int result = 1;
        PowerDownException powerDownException = this.powerDownException;
        if (powerDownException != null && powerDownException.batteryLimit > 0) {
            result = powerDownException.batteryLimit;
        }
        return result;
    }

    /**
     * 后台超时时间，默认3600；非debug时配置值小于3600则兜底为3600
     */
    public double getBgTimeout() {
        if (bgLongActivity != null) {
            final double v = bgLongActivity.bgTimeout;
            // Outside debug, 600 gives 3600 and 7200 gives 7200; in debug 600 stays 600.
            // BgLongActivity sets no default, so an unset bgTimeout of 0 gives 3600 outside debug
            // and 0 in debug.
            return (Metrics.debug || !(v < 3600)) ? v : 3600;
        } else {
            return 3600;
        }
    }

    /**
     * Enable and rate default to false and 0 through the BatteryBean constructor, which runs
     * before the defaults below.
     */
    public static class ThermalLoadConfig extends BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int threshold;
        public int dangerLimit;

        public int stackSampleInterval;

        public double stackSampleRate;

        // 前台时的采样间隔
        public int samplingIntervalForeground;

        // 后台时的采样间隔
        public int samplingIntervalBackground;

        // 散热速度
        public double coolingRate;

        public double lowLoadWeight;

        /**
         * Left null unless the config supplies it; the constructor does not create a map.
         */
        public Map<String, Double> vendorFactor;

        public ThermalLoadConfig() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2815825)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2815825);
                return;
            }
            // Defaults: threshold 30, dangerLimit 2000, sampling every 2 in foreground and 5 in
            // background, stack sampling every 5 at a rate of 0.01, and both coolingRate and
            // lowLoadWeight at 0.
            threshold = 30;
            dangerLimit = 2000;
            samplingIntervalForeground = 2;
            samplingIntervalBackground = 5;
            stackSampleInterval = 5;
            stackSampleRate = 0.01;
            coolingRate = 0;
            lowLoadWeight = 0;
        }
    }

    /**
     * Declares no constructor, so its own fields start at 0, 0 and false and only the inherited
     * enable and rate get explicit defaults.
     */
    public static class ThermalException extends BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double batteryRate;
        public double jsInfoRate;
        public boolean continuousThermalEnable;
    }

    /**
     * 长时后台任务
     */
    public static class BgLongActivity extends BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 监控上报的后台超时时间
        public double bgTimeout;
    }

    public static class PowerDownException extends BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("batteryLimit")
        public int batteryLimit;
    }

    /**
     * 耗电函数相关的一些配置参数
     */
    public static class PowerLevelStatistics extends MetricsBatteryConfig.BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 火力等级数据统计周期
        public int powerLevelInterval;

        // 采样间隔
        public long interval;

        // 采集cpu占用的采样时间间隔
        public int cpuUsageInterval;

        // 采集内存使用率等级的时间间隔
        public int memoryUsageInterval;

        // 采集gpu使用率等级的时间间隔
        public int gpuUsageInterval;

        /**
         * Defaults span 0 to 100.
         */
        public int minThreshold;

        public int maxThreshold;

        // 上报次数
        public int reportCount;

        public int topURICount;

        /**
         * No default is assigned, so it stays false unless the config sets it.
         */
        public boolean getGpuEnable;

        public boolean enableBabelCount;

        public PowerWeight weight;

        public ScoreParams scoreParams;

        public PowerLevelStatistics() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4531944)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4531944);
                return;
            }
            // Defaults: a 60 period and 60 interval, cpu every 1, memory every 5, gpu every 10,
            // thresholds 0 to 100, 5 reports and 10 top URIs.
            this.powerLevelInterval = 60;
            this.interval = 60;
            this.cpuUsageInterval = 1;
            this.memoryUsageInterval = 5;
            this.gpuUsageInterval = 10;
            this.minThreshold = 0;
            this.maxThreshold = 100;
            this.reportCount = 5;
            this.topURICount = 10;
            this.enableBabelCount = false;
            // weight and scoreParams are created here so neither is null by default.
            this.weight = new PowerWeight();
            this.scoreParams = new ScoreParams();
        }
    }

    /**
     * Default weights add up to 1.0: 0.25 + 0.4 + 0.2 + 0.1 + 0.05.
     */
    public static class PowerWeight {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double cpuUsageAverage;
        public double memoryUsageAverage;
        public double requestCount;
        public double trafficTotal;
        public double locationCount;

        public PowerWeight() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 466907)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 466907);
                return;
            }
            this.cpuUsageAverage = 0.25;
            this.memoryUsageAverage = 0.4;
            this.requestCount = 0.2;
            this.trafficTotal = 0.1;
            this.locationCount = 0.05;
        }
    }

    /**
     * Holds one Params object for each of the five metrics weighted in PowerWeight, under the same
     * field names.
     */
    public static class ScoreParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CpuUsageAverage cpuUsageAverage;
        public MemoryUsageAverage memoryUsageAverage;
        public RequestCount requestCount;
        public TrafficTotal trafficTotal;
        public LocationCount locationCount;

        public ScoreParams() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9341742)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9341742);
                return;
            }
            this.cpuUsageAverage = new CpuUsageAverage();
            this.memoryUsageAverage = new MemoryUsageAverage();
            this.requestCount = new RequestCount();
            this.trafficTotal = new TrafficTotal();
            this.locationCount = new LocationCount();
        }
    }

    public static class Params {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double minValue;
        public double inflectionPoint;
        public double fullScorePoint;
        public double scoreAtInflection;
        public double exponentBefore;
        public double exponentAfter;

        public Params() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4496923)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4496923);
                return;
            }
            // Every field starts at -1 and keeps it unless the config supplies a value.
            this.minValue = -1;
            this.inflectionPoint = -1;
            this.fullScorePoint = -1;
            this.scoreAtInflection = -1;
            this.exponentBefore = -1;
            this.exponentAfter = -1;
        }
    }

    /**
     * Adds no fields; it gives the cpu slot of ScoreParams its own Params type, as do the four
     * classes below.
     */
    public static class CpuUsageAverage extends Params {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class MemoryUsageAverage extends Params {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class RequestCount extends Params {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class TrafficTotal extends Params {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class LocationCount extends Params {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 频繁操作
     */
    public static class JsNativeCallCount extends BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays null unless the config supplies a list.
         */
        public List<String> whitelist;
    }

    /**
     * Base of most sections; with enable false and rate 0 by default, a section stays off until
     * the config turns it on.
     */
    public static class BatteryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enable;
        public double rate;

        public BatteryBean() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5872425)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5872425);
                return;
            }
            this.enable = false;
            this.rate = 0;
        }
    }
}
