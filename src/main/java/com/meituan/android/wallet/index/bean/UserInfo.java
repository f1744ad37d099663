package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The wallet home's account part: the wallet's name, its kind (2 for the second kind of wallet) and the warning shown on a rooted device.
 */
@JsonBean
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("wallet_name")
    private String walletName;
    @SerializedName("wallet_type")
    private int walletType;
    @SerializedName("root_desc")
    private String rootDesc;

    public String getWalletName() {
        return walletName;
    }

    public int getWalletType() {
        return walletType;
    }

    public String getRootDesc() {
        return rootDesc;
    }
}
