package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.cashier.model.bean.HeadNotice;
import com.meituan.android.pay.model.bean.CheckPayPassword;
import com.meituan.android.paybase.utils.JsonBean;

/**
 * The pay server's answer for the bar code pages: the code and its pay ways (BarCodeInfo), what
 * the pre-page does next (page_action: "paypassword" checks the pay password first, "cardbin"
 * shows the bind-card guide, none shows the code), the guide's texts and the code page's extras.
 */
@JsonBean
public class BarcodePageInfo extends BarCodeInfo {
    private static final long serialVersionUID = 1L;
    @SerializedName("page_action")
    private String pageAction;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("check_pay_password")
    private CheckPayPassword checkPayPassword;
    @SerializedName("show_wxnp_pay_setting")
    private boolean showWxnpPaySetting;
    @SerializedName("show_close_btn")
    private boolean showCloseBtn;
    @SerializedName("bottom_logo")
    private String bottomLogo;
    @SerializedName("head_notice")
    private HeadNotice headNotice;
    @SerializedName("guide_first_text")
    private String guideFirstText;
    @SerializedName("guide_second_text")
    private String guideSecondText;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("guide_image")
    private String guideImage;
    @SerializedName("guide_bottom_logo")
    private String guideBottomLogo;

    public String getPageAction() {
        return pageAction;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public CheckPayPassword getCheckPayPassword() {
        return checkPayPassword;
    }

    public boolean isShowWxnpPaySetting() {
        return showWxnpPaySetting;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public String getBottomLogo() {
        return bottomLogo;
    }

    public HeadNotice getHeadNotice() {
        return headNotice;
    }

    public String getGuideFirstText() {
        return guideFirstText;
    }

    public String getGuideSecondText() {
        return guideSecondText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getGuideImage() {
        return guideImage;
    }

    public String getGuideBottomLogo() {
        return guideBottomLogo;
    }
}
