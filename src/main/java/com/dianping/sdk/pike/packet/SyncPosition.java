/*
 * Plain data holder for a sync point: an integer topic, an offset and a timestamp, mapped to the
 * keys ti, os and ts.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SyncPosition {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("ti")
    public int topicInt;
    @Expose
    @SerializedName("os")
    public int offset;
    @Expose
    @SerializedName("ts")
    public long timestamp;

}
