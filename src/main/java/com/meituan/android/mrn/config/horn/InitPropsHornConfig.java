package com.meituan.android.mrn.config.horn;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The init-props prefetch of a page's start-up, read from the Horn config
 * "mrn_init_props_config_android": which bundles prefetch the init props of which page components,
 * and how long a page waits for the prefetched props.
 */
public final class InitPropsHornConfig {

    public static InitPropsHornConfig INSTANCE = new InitPropsHornConfig();

    public InitPropsHornConfig() {
        registerConfig("InitPropsConfig.timeout", int.class, 3000, "初始化参数预取超时时间,单位ms");
        registerConfig("InitPropsConfig.prefetchBundles", new TypeToken<Map<String, List<String>>>() {}.getType(), Collections.emptyMap(), "允许预取初始化参数的bundle及其页面组件");
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            RegistryOptions options = ValueRegistry.defaultOptions();
            options.cacheEnabled = true;
            ConfigReporter.report(key, type, defaultValue, "mrn_init_props_config_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_init_props_config_android", description);
        }
    }

    public final int getTimeout() {
        return ConfigReporter.INSTANCE.<Integer>get("InitPropsConfig.timeout");
    }

    /**
     * True when the config lists the page component under the bundle's name.
     */
    public final boolean isPrefetchEnabled(String bundleName, String key) {
        Map<String, List<String>> bundles = ConfigReporter.INSTANCE.get("InitPropsConfig.prefetchBundles");
        if (bundles == null || bundleName == null) {
            return false;
        }
        List<String> keys = bundles.get(bundleName);
        return keys != null && keys.contains(key);
    }
}
