/*
 * Holds four values that Gson reads from JSON under the keys in its SerializedName annotations: an
 * int verify type plus strings for the page title, pay button and entry text, each with a plain
 * getter and setter.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class PasswordVerify implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when verify_type is absent from the JSON, so a missing value looks the same as 0.
     */
    @SerializedName("verify_type")
    private int verifyType;
    
    @SerializedName("page_title")
    private String pageTitle;
    
    @SerializedName("pay_button")
    private String payButton;
    
    @SerializedName("entry_text")
    private String entryText;

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPayButton() {
        return payButton;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    public String getEntryText() {
        return entryText;
    }

    public void setEntryText(String entryText) {
        this.entryText = entryText;
    }
}
