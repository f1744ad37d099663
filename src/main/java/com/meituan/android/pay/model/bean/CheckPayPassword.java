package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The page that checks the pay password before a card is bound: its title, tip and sub-tip, and
 * where the password is submitted.
 */
@JsonBean
public class CheckPayPassword implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("page_subtip")
    private String pageSubtip;
    @SerializedName("submit_url")
    private String submitUrl;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getPageSubtip() {
        return pageSubtip;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
