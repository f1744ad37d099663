/*
 * Holds a phone number and its country code as two strings.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Mobile {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String countryCode;
    public String number;

    public Mobile() {
    }

    /**
     * The number comes first and the country code second, the reverse of the field declarations;
     * the no-arg constructor leaves both fields null.
     */
    public Mobile(String number, String countryCode) {
        Object[] args = {number, countryCode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1307075)) {
            PatchProxy.accessDispatch(args, this, redirect, 1307075);
            return;
        }
        this.number = number;
        this.countryCode = countryCode;
    }
}
