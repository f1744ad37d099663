/*
 * Outgoing packet, command 105, naming one offset, business id, message id and topic.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RrpcMessageDownSendNewBean extends SendablePacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("o")
    public int offset;

    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("m")
    public String messageId;

    @Expose
    @SerializedName("t")
    public String topicName;

    @Override
    public int command() {
        return 105;
    }

    /**
     * Gives "pike_rrpc_ack_send_new" as the monitor label, differing from RrpcAckSendBean's label
     * only by its suffix, unless PatchProxy.isSupport sends the call to PatchProxy.accessDispatch,
     * whose result is returned instead.
     */
    @Override
    public String monitorCommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12249)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12249);
        }
        return "pike_rrpc_ack_send_new";
    }
}
