/*
 * Message packet, command 38, holding two integers, topicInt and topicOffset, under the JSON keys
 * "tn" and "to".
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class TopicOffsetBean extends MessagePacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("tn")
    public int topicInt;

    @Expose
    @SerializedName("to")
    public int topicOffset;

    @Override
    public int command() {
        return 38;
    }
}
