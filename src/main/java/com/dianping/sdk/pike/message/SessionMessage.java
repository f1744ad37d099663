/*
 * Session message whose message id is generated at construction and cannot be replaced afterwards
 * through setMessageId. It carries a session id, a payload, a timestamp and an ack flag. Timestamp
 * and needAck have only getters, so they stay 0 and false unless the public fields are assigned.
 */
package com.dianping.sdk.pike.message;

import com.dianping.sdk.pike.PikeEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SessionMessage extends PacketHeader {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public byte[] payload;
    public long timestamp;
    public boolean needAck;

    public SessionMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 653536)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 653536);
            return;
        }
        // Calls the base setter directly because this class's override never stores an id; each
        // instance takes its id from the IdGenerator singleton.
        super.setMessageId(IdGenerator.getInstance().generateId());
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final byte[] getPayload() {
        return payload;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isNeedAck() {
        return needAck;
    }

    @Override
    public final void setMessageId(String messageId) {
        if (PatchProxy.isSupport(new Object[]{messageId}, this, changeQuickRedirect, 9921505)) {
            PatchProxy.accessDispatch(new Object[]{messageId}, this, changeQuickRedirect, 9921505);
            return;
        }
        //消息id不允许业务方set
        if (PikeEnvironment.isDebug()) {
            throw new IllegalArgumentException("message id not support to set by biz.");
        }
    }
}
