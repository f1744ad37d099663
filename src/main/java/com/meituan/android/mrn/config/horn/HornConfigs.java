/*
 * Registers three boolean keys, all false by default, when the class loads, and reads each one
 * back from ConfigReporter on every getter call.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * The bundle layer's remote switches (dependency log, Pike rollback, multi-version report), read
 * from the Horn config "mrn_horn_configs_android".
 */
public final class HornConfigs {

    public static HornConfigs INSTANCE = new HornConfigs();

    /**
     * Public, so each extra instance reports the three keys once more.
     */
    public HornConfigs() {
        registerConfig("enableDependencyLog", boolean.class, false, "是否上报bundle依赖");
        registerConfig("pikeRollback", boolean.class, false, "Pike能力是否回滚");
        registerConfig("enableBundleMultiVersionReport", boolean.class, false, "是否上报bundle多版本");
    }

    /**
     * Cached default options are used only while CommonConfig2's optimize switch is on at
     * construction.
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

    /**
     * False until the config turns dependency reporting on.
     */
    public final boolean isDependencyLogEnabled() {
        return ConfigReporter.INSTANCE.get("enableDependencyLog");
    }

    /**
     * Reads pikeRollback: true when the config asks for Pike to be rolled back, false by default.
     */
    public final boolean isPikeRolledBack() {
        return ConfigReporter.INSTANCE.get("pikeRollback");
    }

    public final boolean isBundleMultiVersionReportEnabled() {
        return ConfigReporter.INSTANCE.get("enableBundleMultiVersionReport");
    }
}
