/*
 * Gson-mapped holder of a business id and topic name, with no packet command of its own.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomHeadBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("t")
    public String topicName;

    /**
     * Leaves both fields null, for callers such as Gson that set fields after construction.
     */
    public CustomHeadBean() {
    }

    /**
     * Sets both fields unless PatchProxy.isSupport reports a replacement; then the arguments go to
     * PatchProxy.accessDispatch and this body is skipped, leaving the fields to that dispatch.
     */
    public CustomHeadBean(String bizId, String topicName) {
        if (PatchProxy.isSupport(new Object[]{bizId, topicName}, this, changeQuickRedirect, 13146853)) {
            PatchProxy.accessDispatch(new Object[]{bizId, topicName}, this, changeQuickRedirect, 13146853);
        } else {
            this.bizId = bizId;
            this.topicName = topicName;
        }
    }
}
