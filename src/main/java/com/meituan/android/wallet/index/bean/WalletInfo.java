package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.picasso.DynamicLayout;
import com.meituan.android.wallet.base.model.bean.ServiceGuideInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet home as the pay server answers it (walletMain) for the signed-in user: the account,
 * the banner, the function row, the service grid, the settings rows, the notice, the service guide
 * and the dynamic block. The page keeps it per user (userId is set by the page, not sent).
 */
@JsonBean
public class WalletInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    @SerializedName("funcs_info")
    private List<BaseFunction> funcsInfo;
    @SerializedName("settings_info")
    private List<SettingInfo> settingsInfo;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("banners_info")
    private List<WalletBannerItem> bannersInfo;
    @SerializedName("services_info")
    private List<ServiceItem> servicesInfo;
    @SerializedName("notice_info")
    private NoticeInfo noticeInfo;
    @SerializedName("service_guide_info")
    private ServiceGuideInfo serviceGuideInfo;
    @SerializedName("dynamic_layout")
    private DynamicLayout dynamicLayout;
    @SerializedName("track")
    private Track track;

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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<WalletBannerItem> getBannersInfo() {
        return bannersInfo;
    }

    public List<ServiceItem> getServicesInfo() {
        return servicesInfo;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public ServiceGuideInfo getServiceGuideInfo() {
        return serviceGuideInfo;
    }

    public DynamicLayout getDynamicLayout() {
        return dynamicLayout;
    }

    public Track getTrack() {
        return track;
    }
}
