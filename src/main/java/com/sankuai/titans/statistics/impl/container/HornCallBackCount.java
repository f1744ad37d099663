/*
 * Builds Gson-annotated records of type "HornCallbackCount" that carry a version string. The three
 * public factories differ only in the code string they pass to one private builder, and that
 * builder also stamps the current time. Each field takes its JSON key from @SerializedName.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class HornCallBackCount extends BaseInfo {
    /**
     * 版本号
     */
    @Expose
    @SerializedName("version")
    public String version;

    public static HornCallBackCount hornWebViewCount(String version) {
        return getHornCallBackCount(version, "32041");
    }

    public static HornCallBackCount hornOfflineReportCount(String version) {
        return getHornCallBackCount(version, "32042");
    }

    public static HornCallBackCount hornOfflineCount(String version) {
        return getHornCallBackCount(version, "32040");
    }

    /**
     * Sets the inherited code, type and recordTime fields, so a caller gets a filled record from
     * one call and needs no further setup.
     */
    private static HornCallBackCount getHornCallBackCount(String version, String code) {
        HornCallBackCount hornCallBackCount = new HornCallBackCount();
        hornCallBackCount.code = code;
        hornCallBackCount.type = "HornCallbackCount";
        hornCallBackCount.recordTime = System.currentTimeMillis();
        hornCallBackCount.version = version;
        return hornCallBackCount;
    }
}
