/*
 * Server acknowledgement of a topic operation: the business ID, a list of per-topic offsets, the
 * operation type and a status, with command 36. isStatusOk accepts only status 1, so FAIL (0) and
 * any other value count as not OK.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicOpAck extends BasePikePacket {

    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    /**
     * 消息，业务ID
     */
    @Expose
    @SerializedName("b")
    public String bizId;

    /**
     * 主题 列表
     */
    @Expose
    @SerializedName("t")
    public List<TopicOffset> topics;

    /**
     * 状态：1 成功，0 失败
     */
    @Expose
    @SerializedName("s")
    public int status;

    /**
     * 操作类型
     */
    @Expose
    @SerializedName("o")
    public int opType;

    @Override
    public boolean isStatusOk() {
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 36;
    }
}
