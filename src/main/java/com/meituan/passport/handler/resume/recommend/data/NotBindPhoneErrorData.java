/*
 * Public-field holder: four strings (bindMobileLoginTicket, eventName, requestCode, ticket), a
 * needVerify flag and an int userstatus; it has no logic.
 */
package com.meituan.passport.handler.resume.recommend.data;

import com.meituan.robust.ChangeQuickRedirect;

public class NotBindPhoneErrorData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bindMobileLoginTicket;
    public String eventName;
    public boolean needVerify;
    public String requestCode;
    public String ticket;
    public int userstatus;
}
