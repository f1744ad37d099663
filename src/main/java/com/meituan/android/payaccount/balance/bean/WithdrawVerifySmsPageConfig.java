/*
 * Carries the settings for the withdrawal SMS verification page: a title, a tip line, and the URLs
 * for requesting a code and for submitting it. WithdrawConfirmResult.getVerifySmsPageConfig fills
 * it field by field. Its JSON keys also let the same data be read straight from JSON.
 */
package com.meituan.android.payaccount.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawVerifySmsPageConfig implements Serializable {
    /**
     * Static, so one redirect object, once set, applies to both the constructor and toString of
     * every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 7037752590546719738L;

    @SerializedName("page_title")
    private String pageTitle;

    /**
     * page_tip is the one key with no match in WithdrawConfirmResult; a config built from that
     * class gets formatted resource text here instead of a server value.
     */
    @SerializedName("page_tip")
    private String pageTip;

    @SerializedName("smscode_url")
    private String smscodeUrl;

    @SerializedName("submit_url")
    private String submitUrl;

    public WithdrawVerifySmsPageConfig(){
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9613b15f5c4d94587c881d3c83dd8d62", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9613b15f5c4d94587c881d3c83dd8d62", new Class[0], void.class);
        }
    }
    
    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getSmscodeUrl() {
        return smscodeUrl;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    @Override
    public String toString() {
        // All four fields appear in declaration order, and a null field shows as the word null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f99cec5c9951b1a4ddafd098a7c4bfb6", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f99cec5c9951b1a4ddafd098a7c4bfb6", new Class[0], String.class) : "WithdrawVerifySmsPageConfig{" +
                "pageTitle='" + pageTitle + '\'' +
                ", pageTip='" + pageTip + '\'' +
                ", smscodeUrl='" + smscodeUrl + '\'' +
                ", submitUrl='" + submitUrl + '\'' +
                '}';
    }
}
