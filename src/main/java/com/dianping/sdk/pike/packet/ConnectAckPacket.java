/*
 * Connection acknowledgement identified as command 10, holding a single status field read from key
 * s.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ConnectAckPacket extends BasePikePacket {
    public static final int SUCCESS = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("s")
    public int status;       //状态

    @Override
    public boolean isStatusOk() {
        // Only status 1 counts as OK, so the default 0 left when key s is absent reads as failure.
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 10;
    }

}
