/*
 * Holds switches for index reporting, plus a whitelist of bundles whose initialProps are reported.
 * The static DEFAULT instance supplies values with every switch on and four game-video bundles
 * whitelisted. The fields are public and boxed, so each may be null.
 */
package com.meituan.android.mrn.config.horn.model;

import java.util.Arrays;
import java.util.List;

public class MRNIndexReportConfigData {
    /**
     * mrn LX 上报开关
     */
    public Boolean mrnLXReportEnable;

    /**
     * mrn 页面启动耗时埋点开关
     */
    public Boolean mrnReportPageStartTimeEnable;
    /**
     * mrn Bundle load 耗时埋点开关
     */
    public Boolean mrnReportBundleLoadTimeEnable;

    /**
     * 上报 initialProps 的 bundle 白名单
     */
    public List<String> reportInitialPropsBundleWhiteList;

    /**
     * Public and not final, so callers share this one instance and can reassign or change it.
     */
    public static MRNIndexReportConfigData DEFAULT;

    static {
        DEFAULT = new MRNIndexReportConfigData();
        DEFAULT.mrnLXReportEnable = Boolean.TRUE;
        DEFAULT.mrnReportPageStartTimeEnable = Boolean.TRUE;
        DEFAULT.mrnReportBundleLoadTimeEnable = Boolean.TRUE;
        // Arrays.asList returns a fixed-size list, so adding to or removing from this whitelist
        // throws.
        DEFAULT.reportInitialPropsBundleWhiteList = Arrays.asList("rn_group_mrn-gamevideo", "rn_group_mrn-gamevideo-series",
                "rn_group_mrn-gamevideo-tag", "rn_group_mrn-gamevideo-author");
    }
}
