/*
 * Plain holder for diagnostic task settings: ping average and packet-loss limits, a download speed
 * limit, three test URLs and a list of domains.
 */
package com.sankuai.movie.setting.diagnostic.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TaskConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public float pingAvgLimit;
    public float pingPackageLossLimit;
    public float downloadSpeedLimit;
    public String pingUrl;
    public String downloadFileUrl;
    public String connectTestUrl;

    public List<String> domains;
}
