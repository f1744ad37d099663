/*
 * Incoming pushed message, command 14, with ID, business line, sequence number, offset, timeout
 * and raw byte payload under single-letter keys.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessagePacket extends BasePikePacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("m")
    public String messageId;        //消息ID
    @Expose
    @SerializedName("b")
    public String bizId;            //业务线
    @Expose
    @SerializedName("s")
    public String sequenceId;              //消息序列号
    @Expose
    @SerializedName("o")
    public long msgOffset;          //消息偏移量
    @Expose
    @SerializedName("t")
    public long timeout;            //消息超时时间
    @Expose
    @SerializedName("c")
    public byte[] message;          //payload消息内容

    @Override
    public void updatePayload(byte[] data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = MessagePacket.changeQuickRedirect;
        // A registered patch takes over the whole call, so neither the field nor the cache is
        // touched here.
        if (PatchProxy.isSupport(args, this, redirect, 1006836)) {
            PatchProxy.accessDispatch(args, this, redirect, 1006836);
            return;
        }
        // Null data is ignored, which keeps the previous payload in both message and the payload
        // cache.
        if (data != null) {
            message = data;
            // The same array just assigned to message is also handed to the inherited payload
            // cache.
            setPayloadCache(data);
        }
    }

    @Override
    public int command() {
        return 14;
    }
}
