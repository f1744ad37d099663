package com.meituan.android.mrn.config;

import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * The page start-up switches of MRN (prefetching the page's engine instance while the page opens,
 * and loading its bundle into that engine ahead of time), read from the Horn config
 * "mrn_config_android". Both are off until the config turns them on.
 */
public final class MRNConfig {

    private static final MRNConfig INSTANCE = new MRNConfig();

    public static MRNConfig getInstance() {
        return INSTANCE;
    }

    private MRNConfig() {
        registerConfig("MRNConfig.enablePrefetchInstance", boolean.class, false, "是否预加载页面实例");
        registerConfig("MRNConfig.enablePreloadBundle", boolean.class, false, "是否预先加载bundle");
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            RegistryOptions options = ValueRegistry.defaultOptions();
            options.cacheEnabled = true;
            ConfigReporter.report(key, type, defaultValue, "mrn_config_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_config_android", description);
        }
    }

    public final boolean isPrefetchInstanceEnabled() {
        return ConfigReporter.INSTANCE.get("MRNConfig.enablePrefetchInstance");
    }

    public final boolean isPreloadBundleEnabled() {
        return ConfigReporter.INSTANCE.get("MRNConfig.enablePreloadBundle");
    }
}
