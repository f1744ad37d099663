/*
 * Describes a risk-control SMS verification page shown during payment. Gson fills the page title,
 * text and tip, the button label, the SMS code URL and a map of outer parameters from the key in
 * each @SerializedName. The getters and setters read and write the fields directly without
 * validation, so absent keys leave fields null.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class VerifyPayRisksms implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化id
     */
    private static final long serialVersionUID = -5187510021485730880L;

    @SerializedName("page_text")
    private String pageText;

    @SerializedName("page_tip")
    private String pageTip;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("button_text")
    private String buttonText;

    /**
     * The field name differs from the JSON key, so renaming the field is harmless while changing
     * the annotation stops the URL from being parsed.
     */
    @SerializedName("smscode_url")
    private String riskSmscodeUrl;

    /**
     * A missing "outer_params" key leaves this null, and getOuterParams returns the stored map
     * itself, so caller edits change this object.
     */
    @SerializedName("outer_params")
    private HashMap<String, String> outerParams;

    public VerifyPayRisksms() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4c3f0aedbc4aa5641750780750c3d132", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c3f0aedbc4aa5641750780750c3d132", new Class[0], Void.TYPE);
        }
    }

    public String getPageText() {
        return pageText;
    }

    public void setPageText(String pageText) {
        this.pageText = pageText;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRiskSmscodeUrl() {
        return riskSmscodeUrl;
    }

    public void setRiskSmscodeUrl(String riskSmscodeUrl) {
        this.riskSmscodeUrl = riskSmscodeUrl;
    }

    public HashMap<String, String> getOuterParams() {
        return outerParams;
    }

    public void setOuterParams(HashMap<String, String> outerParams) {
        this.outerParams = outerParams;
    }
}
