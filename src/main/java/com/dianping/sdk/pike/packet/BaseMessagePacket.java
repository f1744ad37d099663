/*
 * Shared JSON fields for sendable message packets: alias, business line and message ID, written by
 * Gson under the short keys a, b and m.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseMessagePacket extends SendablePacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("a")
    public String alias;            //消息自定义别名

    @Expose
    @SerializedName("b")
    public String bizId;            //业务线

    @Expose
    @SerializedName("m")
    public String messageId;        //消息ID
}
