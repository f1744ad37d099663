/*
 * Data holder for one topic in a topic acknowledgement: its name, an integer field, the downstream
 * offset and its offset difference, under short JSON keys.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TopicOffset {
    /**
     * 主题
     */
    @Expose
    @SerializedName("t")
    public String topic;

    @Expose
    @SerializedName("ti")
    public int topicInt;

    /**
     * 下行 offset 的差值
     */
    @Expose
    @SerializedName("od")
    public int offsetDiff;

    /**
     * 下行的 offset
     */
    @Expose
    @SerializedName("os")
    public int offset;

}
