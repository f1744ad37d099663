/*
 * Holds a url and an error message, read through getUrl and through getErrorMsg, which returns the
 * errMsg field.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;

public class CustomServiceUrl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String errMsg;

    public String url;

    public String getUrl() {
        return this.url;
    }

    public String getErrorMsg() {
        return this.errMsg;
    }
}
