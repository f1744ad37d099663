/*
 * Creates its single instance lazily, on the first getInstance call. That creation registers the
 * one key, enableOutLinkHorn, and isEnabled then reads that key from ConfigReporter each time.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * The remote switch of the out-link container, read from the Horn config
 * "mrn_horn_configs_android"; off by default.
 */
public final class HornSwitchConfig {

    /**
     * Volatile, so under double-checked locking a thread that sees a non-null value also sees the
     * fully built instance.
     */
    private static volatile HornSwitchConfig instance;

    /**
     * Creating the instance registers the key that isEnabled reads.
     */
    private HornSwitchConfig() {
        registerConfig("enableOutLinkHorn", boolean.class, false, "外链容器开关");
    }

    public static HornSwitchConfig getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two racing first callers from both
            // constructing, which would report the key twice.
            synchronized (HornSwitchConfig.class) {
                if (instance == null) {
                    instance = new HornSwitchConfig();
                }
            }
        }
        return instance;
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        // The options are chosen on the first getInstance call, when the constructor runs.
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            RegistryOptions options = ValueRegistry.defaultOptions();
            options.cacheEnabled = true;
            ConfigReporter.report(key, type, defaultValue, "mrn_horn_configs_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_horn_configs_android", description);
        }
    }

    public final boolean isEnabled() {
        return ConfigReporter.INSTANCE.get("enableOutLinkHorn");
    }
}
