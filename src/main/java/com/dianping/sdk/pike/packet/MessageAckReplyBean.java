/*
 * Acknowledgement reply for one message, identified by bzid and messageId, whose status decides
 * isStatusOk; command() returns 44.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class MessageAckReplyBean extends BasePikePacket {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    public static final int CACHED = 2;
    public static final int UNSUPPORT = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("b")
    public String bzid;

    @Expose
    @SerializedName("m")
    public String messageId;

    @Expose
    @SerializedName("s")
    public int status;

    @Override
    public int command() {
        return 44;
    }

    /**
     * Only SUCCESS (1) counts as ok: CACHED (2), FAIL (0) and UNSUPPORT (-1) all give false, so a
     * status of 2 from the peer reads as not ok.
     */
    @Override
    public boolean isStatusOk() {
        return this.status == SUCCESS;
    }
}
