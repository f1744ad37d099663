package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The texts of a pay password page as the pay server gives them: the page's title, the tip over
 * the password and the smaller tip under it; a link, when the server sends one, is a page to open
 * in place of the password step. The password change's tips come as "page_tip" and
 * "sub_page_tip".
 */
public class PasswordPageText implements Serializable {
    private String pageTitle;
    @SerializedName(value = "pageTip", alternate = "page_tip")
    private String pageTip;
    @SerializedName(value = "subPageTip", alternate = "sub_page_tip")
    private String subPageTip;
    private String link;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getSubPageTip() {
        return subPageTip;
    }

    public void setSubPageTip(String subPageTip) {
        this.subPageTip = subPageTip;
    }

    public String getLink() {
        return link;
    }
}
