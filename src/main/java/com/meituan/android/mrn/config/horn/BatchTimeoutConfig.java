/*
 * Registers the integer key batchTimeout, with a 3000 ms default, when the class loads, and reads
 * it back from ConfigReporter on each getBatchTimeout call.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.utils.a.RegistryOptions;
import com.meituan.android.mrn.utils.a.ValueRegistry;

import java.lang.reflect.Type;

/**
 * How long a batch of MSI calls (a page's init-props hooks) may take in all, in milliseconds, read
 * from the Horn config "mrn_batch_timeout_config_android".
 */
public final class BatchTimeoutConfig {

    public static BatchTimeoutConfig INSTANCE = new BatchTimeoutConfig();

    public BatchTimeoutConfig() {
        registerConfig("batchTimeout", int.class, 3000, "MSI批量调用超时时间,单位ms");
    }

    /**
     * The Horn-optimize check runs inside the constructor, so the choice between cached default
     * options and the plain report is fixed when the instance is built.
     */
    private void registerConfig(String key, Type type, Object defaultValue, String description) {
        if (CommonConfig2.getInstance().isOptimizeHornEnabled()) {
            RegistryOptions options = ValueRegistry.defaultOptions();
            options.cacheEnabled = true;
            ConfigReporter.report(key, type, defaultValue, "mrn_batch_timeout_config_android", description, options);
        } else {
            ConfigReporter.report(key, type, defaultValue, "mrn_batch_timeout_config_android", description);
        }
    }

    public final int getBatchTimeout() {
        // The explicit Integer type argument lets the result unbox to the int the method returns.
        return ConfigReporter.INSTANCE.<Integer>get("batchTimeout");
    }
}
