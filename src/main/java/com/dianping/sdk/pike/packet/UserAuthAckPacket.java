/*
 * Acknowledgement of user authentication, command 26, carrying a status and a user ID under key u.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class UserAuthAckPacket extends BasePikePacket {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("s")
    public int status;       //状态，1 表示成功
    @Expose
    @SerializedName("u")
    public String userId;

    @Override
    public boolean isStatusOk() {
        // Only 1 is OK; FAIL (0) and any other code, including a missing s, count as failure.
        return status == SUCCESS;
    }

    @Override
    public int command() {
        return 26;
    }

}
