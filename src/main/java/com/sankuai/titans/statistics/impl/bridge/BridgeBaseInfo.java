package com.sankuai.titans.statistics.impl.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

/**
 * Fields shared by the bridge events: the bridge method called, its callback id and params, the
 * caller it came from and the call's status.
 */
public class BridgeBaseInfo extends BaseInfo {
    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("param")
    public String param;

    @Expose
    @SerializedName("callbackId")
    public String callbackId;

    @Expose
    @SerializedName("status")
    public String status;
}
