/*
 * Outgoing acknowledgement for a received message, sent as command 13 with the message ID,
 * business line and an ack status taken from the constants below.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageAckPacket extends SendablePacket {
    /**
     * These are the values written to key s; the class never checks them, so the sender must pick
     * one.
     */
    public static final int UNSUPPORT = -1; //不支持
    public static final int SUCCESS = 1; //成功
    public static final int CACHED = 2; //缓存
    public static final int FAIL = 0;   //失败
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("m")
    public String messageId;  //消息ID
    @Expose
    @SerializedName("b")
    public String bzid;            //相应的业务线

    @Expose
    @SerializedName("s")
    public int status;       //ack状态

    @Override
    public int command() {
        return 13;
    }

    @Override
    public String monitorCommand() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MessageAckPacket.changeQuickRedirect;
        // If a patch is registered for this method, its result is returned in place of the fixed
        // monitor name below.
        if (PatchProxy.isSupport(args, this, redirect, 4820049)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4820049);
        }
        return "pike_ack_send";
    }

}
