/*
 * Holds two public strings, countryCode and maskMobile, with no logic of its own.
 */
package com.meituan.passport.handler.resume.recommend.data;

import com.meituan.robust.ChangeQuickRedirect;

public class BindNewPhoneData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String countryCode;
    public String maskMobile;
}
