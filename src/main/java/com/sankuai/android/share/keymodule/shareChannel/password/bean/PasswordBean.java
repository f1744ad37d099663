/*
 * Response model that Gson fills for the password request: a status code, a message, and Data
 * holding the returned groupPw string.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PasswordBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String groupPw;
    }
}
