/*
 * Carries seven values for a real-name guide page: agreement url and name, an autoSubmit flag,
 * button text, a page tip and title, and a submit url, each bound by Gson from a snake_case JSON
 * key such as agreement_url. It has only getters and setters and no toString override, so its text
 * is the default from Object. Only the constructor consults PatchProxy.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class RealNameGuide implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    private static final long serialVersionUID = 656676919398572970L;
    /**
     * Each SerializedName fixes the JSON key, so a Java field can be renamed freely, but changing
     * a key string leaves that field unset when the data still uses the old key.
     */
    @SerializedName("agreement_url")
    private String agreementUrl;
    @SerializedName("agreement_name")
    private String agreementName;
    /**
     * A missing or null auto_submit leaves this false, the primitive default, because the
     * constructor assigns nothing.
     */
    @SerializedName("auto_submit")
    private boolean autoSubmit;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("submit_url")
    private String submitUrl;

    public RealNameGuide() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ac7a9f8fb19e2b8400ac6a42cf708093", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac7a9f8fb19e2b8400ac6a42cf708093", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return agreement_url
     */
    public String getAgreementUrl() {
        return agreementUrl;
    }

    /**
     * @param agreementUrl agreement_url
     */
    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    /**
     * @return agreement_name
     */
    public String getAgreementName() {
        return agreementName;
    }

    /**
     * @param agreementName agreement_name
     */
    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    /**
     * @return autoSubmit
     */
    public boolean isAutoSubmit() {
        // False unless setAutoSubmit(true) ran or the data carried auto_submit as true.
        return autoSubmit;
    }

    /**
     * @param autoSubmit 要设置的 autoSubmit
     */
    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    /**
     * @return buttonText
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * @param buttonText 要设置的 buttonText
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * @return pageTip
     */
    public String getPageTip() {
        return pageTip;
    }

    /**
     * @param pageTip 要设置的 pageTip
     */
    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    /**
     * @return pageTitle
     */
    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * @param pageTitle 要设置的 pageTitle
     */
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }


    /**
     * @return  submitUrl
     */
    public String getSubmitUrl() {
        return submitUrl;
    }

    /**
     * @param submitUrl 要设置的 submitUrl
     */
    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }
}
