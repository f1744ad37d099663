/*
 * Reply packet, command 46, carrying a single status under the key "s".
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class StatusReplyBean extends BasePikePacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("s")
    public int status;

    @Override
    public int command() {
        return 46;
    }

    /**
     * Compares with the literal 1, so 0 or any other status reads as not ok.
     */
    @Override
    public boolean isStatusOk() {
        return this.status == 1;
    }
}
