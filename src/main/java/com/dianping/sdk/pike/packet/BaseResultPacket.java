package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply that carries the server's status of a sent packet under the key "s".
 */
public abstract class BaseResultPacket extends BasePikePacket {
    @Expose
    @SerializedName("s")
    public int status;
}
