/*
 * Gson-mapped pair of topic name and offset, without a command.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicNetworkStatusBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Topic name "t" with offset 7 prints TopicNetworkStatusBean{topicName='t', offset=7}, unless
     * PatchProxy dispatches to a replacement whose string is returned instead.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 782647)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 782647);
        }
        return "TopicNetworkStatusBean{" +
                "topicName='" + topicName + '\'' +
                ", offset=" + offset +
                '}';
    }

    @Expose
    @SerializedName("t")
    public String topicName;

    @Expose
    @SerializedName("os")
    public int offset;
}
