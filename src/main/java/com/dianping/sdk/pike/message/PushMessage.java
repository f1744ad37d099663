/*
 * Mutable data holder for a pushed message, adding business, offset, payload, user, device and tag
 * data to the inherited topic and message id.
 */
package com.dianping.sdk.pike.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

public final class PushMessage extends PacketHeader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bizId;
    public long ackOffset;
    /**
     * setBody and getBody store and return the same array reference, so changes made through
     * either are visible to the other holder.
     */
    public byte[] body;
    public String userId;
    public String deviceId;
    /**
     * The tag set is likewise kept by reference and is null until assigned.
     */
    public HashSet<String> tags;

    public final void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * bizId and ackOffset have setters but no getters here, so they are read through the public
     * fields.
     */
    public final void setAckOffset(long ackOffset) {
        if (PatchProxy.isSupport(new Object[]{new Long(ackOffset)}, this, changeQuickRedirect, 7332073)) {
            PatchProxy.accessDispatch(new Object[]{new Long(ackOffset)}, this, changeQuickRedirect, 7332073);
            return;
        }
        this.ackOffset = ackOffset;
    }

    public final byte[] getBody() {
        return body;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setTags(HashSet<String> tags) {
        this.tags = tags;
    }

    public final HashSet<String> getTags() {
        return tags;
    }
}
