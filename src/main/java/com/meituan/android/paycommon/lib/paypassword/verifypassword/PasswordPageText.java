package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import java.io.Serializable;

/**
 * The texts of a pay password page as the pay server gives them: the page's title, the tip over
 * the password and the smaller tip under it; a link, when the server sends one, is a page to open
 * in place of the password step.
 */
public class PasswordPageText implements Serializable {
    private String pageTitle;
    private String pageTip;
    private String subPageTip;
    private String link;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getSubPageTip() {
        return subPageTip;
    }

    public String getLink() {
        return link;
    }
}
