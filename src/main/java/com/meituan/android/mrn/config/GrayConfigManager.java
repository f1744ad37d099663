package com.meituan.android.mrn.config;

import java.util.Collections;
import java.util.List;

/**
 * The bundles that a grey release holds back: the update layer leaves a bundle that hits a grey
 * condition out of the bundles it preloads by tag. The held-back bundle names are MRN's common
 * config "MRNCommon.grayBundles" (none by default).
 */
public final class GrayConfigManager {
    public static final String KEY = "MRNCommon.grayBundles";

    private static final GrayConfigManager INSTANCE = new GrayConfigManager();

    private GrayConfigManager() {
        ConfigReporter.report(KEY, List.class, Collections.emptyList(), "mrn_common_config_android", "灰度中暂不预加载的bundle");
    }

    public static GrayConfigManager getInstance() {
        return INSTANCE;
    }

    /** Whether the bundle is held back by a grey release. */
    public boolean hitsGrayCondition(String bundleName) {
        Object names = ConfigReporter.INSTANCE.get(KEY);
        return bundleName != null && names instanceof List && ((List<?>) names).contains(bundleName);
    }
}
