/*
 * Carries the text and target URL for a password-verification page, filled by Gson from the keys
 * page_tip, page_title, cancel_text and submit_url. The getters and setters only read and write
 * the fields, with no checks. Any key missing from the JSON therefore leaves its field null, and
 * callers must handle that.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VerifyPsw implements Serializable {
    /**
     * Static patch hook shared by all instances and read only by the constructor's PatchProxy
     * calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serialVersionUID : 3327892638409294619L
     */
    private static final long serialVersionUID = 3327892638409294619L;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("cancel_text")
    private String cancelText;
    /**
     * Stored exactly as received; nothing here validates or trims the URL.
     */
    @SerializedName("submit_url")
    private String submitUrl;

    public VerifyPsw() {
        // If PatchProxy reports this constructor as supported through changeQuickRedirect, the
        // call is forwarded there. Otherwise the constructor does nothing and all four strings
        // start null.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0466543e98d489741ddfbd857f904525", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0466543e98d489741ddfbd857f904525", new Class[0], Void.TYPE);
        }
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

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
    
    public String getSubmitUrl() {
        return submitUrl;
    }
    
    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }
    
}
