/*
 * Registers four keys when the class loads: three booleans and a double rate with a default of
 * 0.0. Each has a typed getter that reads the current value from ConfigReporter on every call, so
 * no value is held in this class.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * The container's feature switches (the QuickJS engine, the resource check list report and its
 * sampling), read from the Horn config "mrn_horn_configs_android"; all off by default.
 */
public final class FeatureFlags {

    public static FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * The constructor is public, so each new instance reports all four keys again.
     */
    public FeatureFlags() {
        registerConfig("enableQjs", boolean.class, false, "是否启用QuickJS引擎");
        registerConfig("enableCheckListV4", boolean.class, false, "是否上报资源清单V4");
        registerConfig("checkListSampleRate", double.class, 0.0d, "资源清单上报采样率");
        registerConfig("enableCheckListV4Optimize", boolean.class, false, "是否启用资源清单V4优化");
    }

    /**
     * Whether options with cacheEnabled set are passed is decided per registration, from
     * CommonConfig2 at construction time.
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

    public final boolean isQjsEnabled() {
        return ConfigReporter.INSTANCE.get("enableQjs");
    }

    public final boolean isCheckListV4Enabled() {
        return ConfigReporter.INSTANCE.get("enableCheckListV4");
    }

    /**
     * Stays at 0.0, the default, until the config sets a rate.
     */
    public final double getCheckListSampleRate() {
        return ConfigReporter.INSTANCE.get("checkListSampleRate");
    }

    public final boolean isCheckListV4OptimizeEnabled() {
        return ConfigReporter.INSTANCE.get("enableCheckListV4Optimize");
    }
}
