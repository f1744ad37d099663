/*
 * Reply packet, command 104, that delivers for one business id and topic a list of
 * PikeMessageDownReplyTopicMessage entries together with an ackOffset and a message id, all read
 * through one-letter Gson keys.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RrpcMessageDownReplyNewBean extends BasePikePacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("t")
    public String topicName;

    @Expose
    @SerializedName("a")
    public int ackOffset;


    @Expose
    @SerializedName("m")
    public String messageId;

    @Expose
    @SerializedName("l")
    public List<PikeMessageDownReplyTopicMessage> messageList;

    @Override
    public int command() {
        return 104;
    }
}
