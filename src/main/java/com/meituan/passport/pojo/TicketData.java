/*
 * Adds one ticket string to the fields inherited from BaseData; Gson maps it to the JSON key
 * "ticket".
 */
package com.meituan.passport.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class TicketData extends BaseData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("ticket")
    public String ticket;
}
