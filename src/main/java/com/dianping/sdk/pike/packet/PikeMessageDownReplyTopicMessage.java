/*
 * Gson-mapped list element holding an offset, key name, raw content bytes and message id; it has
 * no command and is nested in RrpcMessageDownReplyNewBean.messageList.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class PikeMessageDownReplyTopicMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("o")
    public int offset;

    @Expose
    @SerializedName("k")
    public String keyName;

    @Expose
    @SerializedName("c")
    public byte[] content;

    @Expose
    @SerializedName("m")
    public String messageId;

}
