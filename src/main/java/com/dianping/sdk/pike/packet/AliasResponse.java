/*
 * Holds the server's reply to an alias request: the business ID, the alias list and a status code,
 * each mapped to a short JSON key by Gson annotations, with command 8.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class AliasResponse extends BasePikePacket{


    public static final int SUCCESS = 1;
    /**
     * too many alias
     */
    public static final int TO_MANY_ALIAS = 0;

    /**
     * 消息，业务ID
     */
    @Expose
    @SerializedName("b")
    public String bizId;

    /**
     * 别名列表
     */
    @Expose
    @SerializedName("al")
    public Collection<String> alias;

    /**
     * 状态：1 成功，0 别名过多
     */
    @Expose
    @SerializedName("s")
    public int status;

    @Override
    public boolean isStatusOk() {
        // Only status 1 counts as success; TO_MANY_ALIAS (0) and any other value return false.
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 8;
    }
}
