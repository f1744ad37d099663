/*
 * Outgoing sync request, command 101, for one business id, topic and offset, whose opType marks it
 * as a begin (0) or end (1) of sync. monitorCommand and the log text of both send callbacks are
 * chosen from opType, and each callback runs the superclass handler before logging. Every method
 * first checks PatchProxy and, when a replacement exists, dispatches to it and skips its own body.
 */
package com.dianping.sdk.pike.packet;

import com.dianping.sdk.pike.PikeLogger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncSendNewBean extends SendablePacket {
    public static final int OP_TYPE_BEGIN_SYNC = 0;
    public static final int OP_TYPE_END_SYNC = 1;
    public static ChangeQuickRedirect changeQuickRedirect;


    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("t")
    public String topicName;
    @Expose
    @SerializedName("o")
    public int offset;
    @Expose
    @SerializedName("a")
    public int opType;

    public boolean isKVTopic;

    @Override
    public int command() {
        return 101;
    }

    @Override
    public String monitorCommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12112464)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12112464);
        }
        // 0 maps to the begin label and 1 to the end label; any other opType, such as 2, falls
        // back to the superclass label.
        if (opType == OP_TYPE_BEGIN_SYNC) {
            return "pike_begin_sync_new";
        }
        if (opType == OP_TYPE_END_SYNC) {
            return "pike_end_sync_new";
        }
        return super.monitorCommand();
    }

    @Override
    public void onSendSuccess(long requestId) {
        if (PatchProxy.isSupport(new Object[]{new Long(requestId)}, this, changeQuickRedirect, 7972685)) {
            PatchProxy.accessDispatch(new Object[]{new Long(requestId)}, this, changeQuickRedirect, 7972685);
            return;
        }
        super.onSendSuccess(requestId);
        PikeLogger.log("SendBean", String.format("%s sync new success, requestId: %s, bizId: %s，offset:%s.",
                opType(), this.requestId, bizId, offset + ""));
    }

    @Override
    public void onSendFailed(int errCode, long timeout) {
        if (PatchProxy.isSupport(new Object[]{errCode, new Long(timeout)}, this, changeQuickRedirect, 8669507)) {
            PatchProxy.accessDispatch(new Object[]{errCode, new Long(timeout)}, this, changeQuickRedirect, 8669507);
            return;
        }
        super.onSendFailed(errCode, timeout);
        PikeLogger.log("SendBean", String.format("%s sync new failed, requestId: %s, bizId: %s, errCode: %s，offset:%s..",
                opType(), requestId, bizId, errCode, offset + ""));
    }

    private String opType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16012697)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16012697);
        }
        // Only 0 reads as "begin"; 1 and every other value read as "end", so opType 2 logs as end
        // while monitorCommand uses the superclass label.
        if (this.opType == OP_TYPE_BEGIN_SYNC) {
            return "begin";
        }
        return "end";
    }
}
