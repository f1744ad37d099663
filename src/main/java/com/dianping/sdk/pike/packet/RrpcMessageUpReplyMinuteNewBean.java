/*
 * Result packet with no fields of its own; it only overrides command() to return 110.
 */
package com.dianping.sdk.pike.packet;

import com.meituan.robust.ChangeQuickRedirect;

public class RrpcMessageUpReplyMinuteNewBean extends SendResultPacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int command() {
        return 110;
    }
}
