/*
 * Groups the balance, password-free payment and wallet display items. Gson fills freePasswordInfo
 * from the JSON key nopasspayInfo.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class WalletPayBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BalanceInfo balanceInfo;
    @SerializedName("nopasspayInfo")
    public FreePasswordInfo freePasswordInfo;
    public WalletInfo walletInfo;
}
