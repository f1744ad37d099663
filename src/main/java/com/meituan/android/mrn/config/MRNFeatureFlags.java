package com.meituan.android.mrn.config;

/**
 * The rich text switch of MRN's text components (the host's box switches and the text view's
 * config initializer ask it): a common config key of MRN, off until the config turns it on.
 */
public class MRNFeatureFlags {
    public static final String KEY = "MRNCommon.enableRichText";

    private static final MRNFeatureFlags INSTANCE = new MRNFeatureFlags();

    public MRNFeatureFlags() {
        ConfigReporter.report(KEY, boolean.class, Boolean.FALSE, "mrn_common_config_android", "是否开启富文本");
    }

    public static MRNFeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(ConfigReporter.INSTANCE.get(KEY));
    }
}
