/*
 * Business-level acknowledgement handled as command 24, carrying a status code under key s and a
 * business line under key b.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BizAckPacket extends BasePikePacket {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("s")
    public int status;              //状态，1 表示成功
    @Expose
    @SerializedName("b")
    public String bizId;


    @Override
    public boolean isStatusOk() {
        // Only 1 counts as OK; FAIL (0) and any unknown code both report failure.
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 24;
    }

}
