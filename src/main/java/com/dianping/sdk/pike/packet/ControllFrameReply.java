/*
 * Reply packet carrying a code plus a business id and topic name; RETRY_BEGIN_SYNC names one code
 * value, 502, that readers of code can compare against, and command() returns 100.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ControllFrameReply extends BasePikePacket {
    public static final int RETRY_BEGIN_SYNC = 502;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("c")
    public int code;
    @Expose
    @SerializedName("b")
    public String bizId;
    @Expose
    @SerializedName("t")
    public String topicName;

    @Override
    public int command() {
        return 100;
    }
}
