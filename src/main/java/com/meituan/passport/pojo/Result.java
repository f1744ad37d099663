/*
 * Plain login response record whose public fields are filled from outside. Only success() and
 * status() add logic: each turns an int field of the same name into a boolean. The getters return
 * the token and the login auth ticket without changes.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Result {
    public int success;
    public int status;
    public long userid;
    public String token;
    public int triggerType;
    public String userName;
    public String loginAuthTicket;

    public String phoneNum;
    public String popMessage;
    public List<String> popType;
    public int popStatus;

    public boolean isSystemUsername;
    public String avatarUrl;

    /**
     * True only when the success field is 0, so any other value, including 1, reads as a failure.
     * If PatchProxy reports a redirect, the call is handed to it and the body is skipped.
     */
    public boolean success() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9848516)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9848516);
        } else {
            return success == 0;
        }
    }

    /**
     * Unlike success(), this is true only when status is exactly 1.
     */
    public boolean status() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 401257)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 401257);
        } else {
            return status == 1;
        }
    }

    public String getToken() {
        return token;
    }

    public String getLoginAuthTicket() {
        return loginAuthTicket;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
