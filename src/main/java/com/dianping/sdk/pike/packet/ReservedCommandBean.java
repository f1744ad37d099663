/*
 * Result packet with no fields of its own; its only override makes command() return 40.
 */
package com.dianping.sdk.pike.packet;

import com.meituan.robust.ChangeQuickRedirect;

public class ReservedCommandBean extends SendResultPacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int command() {
        return 40;
    }
}
