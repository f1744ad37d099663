/*
 * Registers switches and a size threshold for resource reporting and bundle cleaning under the
 * group "mrn_res_report_android" when INSTANCE is created, and exposes one getter per key that
 * reads the value back from ConfigReporter.INSTANCE. Whether registration passes explicit options
 * depends on CommonConfig2's optimize flag at that moment. Each getter's return type must match
 * the type registered for its key.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

public final class ResReportConfig {

    public static ResReportConfig INSTANCE = new ResReportConfig();

    public ResReportConfig() {
        registerConfig("enableResReport", boolean.class, true, "允许MRN资源上报");
        registerConfig("enableDownloadResCIPStorageReport", boolean.class, true, "允许MRN下载包上报到CIPStorage");
        registerConfig("enablePackageFetch", boolean.class, true, "允许MRN PackageFetch资源上报");
        registerConfig("enableLRUBundleClean", boolean.class, false, "是否开启LRU清包策略");
        // The default is written as -1L so that the boxed default is a Long, matching long.class
        // and the long returned by getCleanBundleLruMaxSize.
        registerConfig("cleanBundleLRUMaxSizeLRU", long.class, -1L, "清理策略包大小阈值Byte");
        registerConfig("enableSameNameBundleClean", boolean.class, false, "是否开启同名包清理策略");
    }

    /**
     * 注册配置
     */
    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        // With the optimize flag on, registration passes options with caching disabled; otherwise
        // the overload without options is used and option handling is left to ConfigReporter.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            ConfigReporter.report(key, type, defaultValue, "mrn_res_report_android", description, getReporterConfig());
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_res_report_android", description);
        }
    }

    /**
     * 注册配置时使用的选项
     */
    private RegistryOptions getReporterConfig() {
        RegistryOptions options = ValueRegistry.defaultOptions();
        // Caching is set off unconditionally here, but registerConfig calls this method only when
        // the optimize flag is on.
        options.cacheEnabled = false;
        return options;
    }

    public final boolean isResReportEnabled() {
        return ConfigReporter.INSTANCE.get("enableResReport");
    }

    public final boolean isPackageFetchEnabled() {
        return ConfigReporter.INSTANCE.get("enablePackageFetch");
    }

    /**
     * 是否开启CIPStorage下载包上报
     */
    public final boolean isDownloadResCipStorageReportEnabled() {
        return ConfigReporter.INSTANCE.get("enableDownloadResCIPStorageReport");
    }

    /**
     * 是否开启同名包清理策略
     */
    public final boolean isSameNameBundleCleanEnabled() {
        return ConfigReporter.INSTANCE.get("enableSameNameBundleClean");
    }

    /**
     * 是否开启LRU清包策略
     */
    public final boolean isLruBundleCleanEnabled() {
        return ConfigReporter.INSTANCE.get("enableLRUBundleClean");
    }

    /**
     * 清理策略包大小阈值Byte
     */
    public final long getCleanBundleLruMaxSize() {
        return ConfigReporter.INSTANCE.get("cleanBundleLRUMaxSizeLRU");
    }

}
