package com.sankuai.titans.statistics.impl.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every Titans statistics event carries: its type name, its code, an optional message and
 * the time it was recorded. The factories of the subclasses fill them in.
 */
public class BaseInfo {
    /**
     * 事件类型
     */
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * 事件码
     */
    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * 记录时间
     */
    @Expose
    @SerializedName("recordTime")
    public long recordTime;
}
