package com.meituan.android.common.kitefly;

import java.util.List;

/**
 * The log types' configuration in force ({@link #configBean}, none until one is set) and the
 * period-sampling switches that it gives; without one, no tag is sampled by period.
 */
public class TypeConfig {
    public static volatile ConfigBean configBean;
    private static final TypeConfig sInstance = new TypeConfig();

    /** Tags that period sampling applies to, and tags always kept. */
    public volatile List<String> periodSampleTags;
    public volatile List<String> periodSampleWhiteList;
    public volatile boolean enableThermalThrottling;
    public volatile boolean deviceThermalThrottling;

    public static TypeConfig getsInstance() {
        return sInstance;
    }

    public boolean isWhiteListPeriodSample(String tag) {
        List<String> list = periodSampleWhiteList;
        return list != null && list.contains(tag);
    }

    public boolean shouldApplyPeriodSampling(String tag) {
        List<String> list = periodSampleTags;
        return list != null && list.contains(tag);
    }

    public boolean getEnableThermalThrottling() {
        return enableThermalThrottling;
    }

    public boolean isDeviceThermalThrottling() {
        return deviceThermalThrottling;
    }
}
