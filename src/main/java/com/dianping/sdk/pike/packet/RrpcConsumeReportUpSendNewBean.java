/*
 * Outgoing report, command 109, that sends a message id, business id and topic together with a
 * list of RrpcConsumeNewBean entries, each carrying its own business id, topic and offsets.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RrpcConsumeReportUpSendNewBean extends SendablePacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("m")
    public String messageId;
    @Expose
    @SerializedName("l")
    public List<RrpcConsumeNewBean> bizConsumeList;
    @Expose
    @SerializedName("b")
    public String bizId;
    @Expose
    @SerializedName("t")
    public String topicName;

    @Override
    public int command() {
        return 109;
    }

}
