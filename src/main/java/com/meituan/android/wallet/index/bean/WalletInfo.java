package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet home as the pay server answers it (walletMain) for the signed-in user: the function
 * row and the settings rows. The page keeps it per user (userId is set by the page, not sent).
 */
@JsonBean
public class WalletInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    @SerializedName("funcs_info")
    private List<BaseFunction> funcsInfo;
    @SerializedName("settings_info")
    private List<SettingInfo> settingsInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<BaseFunction> getFuncsInfo() {
        return funcsInfo;
    }

    public void setFuncsInfo(List<BaseFunction> funcsInfo) {
        this.funcsInfo = funcsInfo;
    }

    public List<SettingInfo> getSettingsInfo() {
        return settingsInfo;
    }

    public void setSettingsInfo(List<SettingInfo> settingsInfo) {
        this.settingsInfo = settingsInfo;
    }
}
