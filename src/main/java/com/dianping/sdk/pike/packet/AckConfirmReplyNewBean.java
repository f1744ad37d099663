/*
 * Reply packet holding a business id, topic name, offset and status, each mapped by Gson to the
 * one-letter JSON key on its annotation; SUCCESS and FAIL name the two status values, and
 * command() returns 106.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class AckConfirmReplyNewBean extends BasePikePacket {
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

    @Override
    public int command() {
        return 106;
    }
}
