package com.meituan.android.mrn.config;

/**
 * Whether a page's JS runs its press events (MRN's native-to-JS config module hands the answer to
 * JS): a common config key of MRN, off until the config turns it on.
 */
public final class PressEventConfig {
    public static final String KEY = "MRNCommon.shouldExecPressEvent";

    private static final PressEventConfig INSTANCE = new PressEventConfig();

    private PressEventConfig() {
        ConfigReporter.report(KEY, boolean.class, Boolean.FALSE, "mrn_common_config_android", "是否执行press事件");
    }

    public static PressEventConfig getInstance() {
        return INSTANCE;
    }

    public boolean shouldExecPressEvent() {
        return Boolean.TRUE.equals(ConfigReporter.INSTANCE.get(KEY));
    }
}
