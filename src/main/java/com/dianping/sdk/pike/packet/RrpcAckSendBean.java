/*
 * Message-ack packet whose overrides only set command() to 37 and the monitor label
 * "pike_rrpc_ack_send".
 */
package com.dianping.sdk.pike.packet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RrpcAckSendBean extends MessageAckPacket {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public int command() {
        return 37;
    }


    /**
     * Returns the fixed label unless PatchProxy.isSupport routes the call to
     * PatchProxy.accessDispatch, whose result is returned instead.
     */
    @Override
    public String monitorCommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7526865)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7526865);
        }
        return "pike_rrpc_ack_send";
    }
}
