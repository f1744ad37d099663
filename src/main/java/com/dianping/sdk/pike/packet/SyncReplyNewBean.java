/*
 * Reply packet, command 102, to a sync request, reporting for one business id and topic an offset,
 * status, opType, offsetDiff and msgType.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SyncReplyNewBean extends BasePikePacket {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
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
    @SerializedName("s")
    public int status;
    @Expose
    @SerializedName("a")
    public int opType;

    @Expose
    @SerializedName("d")
    public int offsetDiff;

    @Expose
    @SerializedName("m")
    public int msgType;

    @Override
    public int command() {
        return 102;
    }

    /**
     * Only SUCCESS (1) is ok; FAIL (0) and any other value give false.
     */
    @Override
    public boolean isStatusOk() {
        return status == SUCCESS;
    }
}
