/*
 * Registers a single boolean switch, should_report with default true, under the group
 * "mrn_flatlist_report_config_android" when INSTANCE is created at class initialization, and
 * shouldReport reads it back as a Boolean.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * MRN FlatList 上报相关配置
 */
public final class FlatListReportConfig {

    public static FlatListReportConfig INSTANCE = new FlatListReportConfig();

    public FlatListReportConfig() {
        // The options are built once and shared by the registration.
        final RegistryOptions options = getReporterConfig();
        registerConfig("should_report", boolean.class, true, "是否采集数据上报", options);
    }

    /**
     * 注册配置
     */
    private void registerConfig(String key, Type type, Object defaultValue,
            String description, RegistryOptions options) {
        ConfigReporter.report(key, type, defaultValue, "mrn_flatlist_report_config_android", description, options);
    }

    /**
     * @return 是否上报
     */
    public final boolean shouldReport() {
        return (Boolean) ConfigReporter.INSTANCE.get("should_report");
    }

    /**
     * 注册配置时使用的选项
     */
    private RegistryOptions getReporterConfig() {
        RegistryOptions options = ValueRegistry.defaultOptions();
        // Unlike CommonParamConfig, the optimize flag here turns caching off; when the flag is off
        // the default options are kept as they are.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            options.cacheEnabled = false;
        }
        return options;
    }

}
