/*
 * Registers five keys under one Horn config when the class loads: four boolean switches and an int
 * cache size with a default of 10. Each getter reads its key from ConfigReporter on every call.
 * isEnabled reads the request monitor switch, not the debug record one.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * The page monitor's remote switch for debug records (stage times also kept in wall-clock
 * milliseconds for calibration), read from the Horn config "mrn_horn_configs_android"; off by
 * default.
 */
public final class HornConfig {

    public static HornConfig INSTANCE = new HornConfig();

    /**
     * These keys sit in the same Horn config as those of FeatureFlags, HornConfigs and
     * HornSwitchConfig.
     */
    public HornConfig() {
        registerConfig("enableDebugRecord", boolean.class, false, "是否记录阶段调试时间");
        registerConfig("enableRequestMonitor", boolean.class, false, "是否开启请求阶段监控");
        registerConfig("requestMonitorCacheSize", int.class, 10, "请求监控缓存的记录条数");
        registerConfig("enableStageReport", boolean.class, false, "是否上报页面阶段耗时");
        registerConfig("enableContainerDetailsReport", boolean.class, false, "是否上报容器详情");
    }

    /**
     * The optimize check is read while registering, so a later change of that switch leaves the
     * choice made for these keys as it was.
     */
    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            RegistryOptions options = ValueRegistry.defaultOptions();
            options.cacheEnabled = true;
            ConfigReporter.report(key, type, defaultValue, "mrn_horn_configs_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_horn_configs_android", description);
        }
    }

    public final boolean isDebugRecordEnabled() {
        return ConfigReporter.INSTANCE.get("enableDebugRecord");
    }

    public final boolean isEnabled() {
        return ConfigReporter.INSTANCE.get("enableRequestMonitor");
    }

    /**
     * The number of records the request monitor keeps; 10 unless the config sets another.
     */
    public final int getRequestCacheSize() {
        return ConfigReporter.INSTANCE.get("requestMonitorCacheSize");
    }

    public final boolean isStageReportEnabled() {
        return ConfigReporter.INSTANCE.get("enableStageReport");
    }

    public final boolean isContainerDetailsReportEnabled() {
        return ConfigReporter.INSTANCE.get("enableContainerDetailsReport");
    }
}
