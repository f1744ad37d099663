/*
 * Outgoing packet, command 107, that names a business id, message id, topic and a set of offsets,
 * and reacts to its own send outcome. A successful send logs the ids and reports an UpLinkMessage
 * event for bizId sized by size(), while a failure is only logged with its error code. Each
 * override first asks PatchProxy whether a replacement exists and, if so, hands the arguments to
 * PatchProxy.accessDispatch and returns without running its own body.
 */
package com.dianping.sdk.pike.packet;

import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.event.PikeEventType;
import com.dianping.sdk.pike.stats.PikeConfig2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class RrpcMessageUpSendNewBean extends SendablePacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("m")
    public String messageId;

    @Expose
    @SerializedName("t")
    public String topicName;

    /**
     * Serialized under "s" as a JSON array; being a Set, it holds each offset at most once.
     */
    @Expose
    @SerializedName("s")
    public Set<Integer> offset;

    @Override
    public int command() {
        return 107;
    }



    @Override
    public String monitorCommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16074007)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16074007);
        }
        return "pike_rrpc_reply_new";
    }


    /**
     * Replaces the superclass handler without calling it; the log line prints the packet's own
     * requestId field and messageId.
     */
    @Override
    public void onSendSuccess(long requestId) {
        if (PatchProxy.isSupport(new Object[]{new Long(requestId)}, this, changeQuickRedirect, 12743901)) {
            PatchProxy.accessDispatch(new Object[]{new Long(requestId)}, this, changeQuickRedirect, 12743901);
            return;
        }
        PikeLogger.log("SendBean", String.format("send rrpc new reply message success, requestId: %s, messageId: %s.", this.requestId, this.messageId));
        PikeConfig2.report(PikeConfig2.createEvent(PikeEventType.UpLinkMessage, this.bizId, size()));
    }


    /**
     * Logs the error code only; no event is reported here, so only successful sends reach
     * PikeConfig2.
     */
    @Override
    public void onSendFailed(int errCode, long timeout) {
        if (PatchProxy.isSupport(new Object[]{errCode, new Long(timeout)}, this, changeQuickRedirect, 3699524)) {
            PatchProxy.accessDispatch(new Object[]{errCode, new Long(timeout)}, this, changeQuickRedirect, 3699524);
            return;
        }
        PikeLogger.log("SendBean", String.format("send rrpc new reply message failed, requestId: %s, messageId: %s, errCode %s.", requestId, messageId, errCode));
    }
}
