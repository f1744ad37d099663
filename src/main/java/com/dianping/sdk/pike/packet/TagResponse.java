/*
 * Holds the server's reply to a tag request: the business ID, the tag list and a status code, each
 * mapped to a short JSON key by Gson annotations, with command 12.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class TagResponse extends BasePikePacket{

    public static final int SUCCESS = 1;
    /**
     * too many tags
     */
    public static final int TO_MANY_TAGS = 0;


    /**
     * 消息，业务ID
     */
    @Expose
    @SerializedName("b")
    public String bizId;

    /**
     * 标签列表
     */
    @Expose
    @SerializedName("t")
    public Collection<String> tags;

    /**
     * 状态：1 成功，0 标签过多
     */
    @Expose
    @SerializedName("s")
    public int status;

    @Override
    public boolean isStatusOk() {
        // Only status 1 counts as success; TO_MANY_TAGS (0) and any other value return false.
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 12;
    }
}
