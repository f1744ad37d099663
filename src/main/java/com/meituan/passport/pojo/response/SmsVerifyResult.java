/*
 * SMS verification response that adds a responseCode string to the fields inherited from
 * SmsResult.
 */
package com.meituan.passport.pojo.response;

import com.meituan.robust.ChangeQuickRedirect;

public class SmsVerifyResult extends SmsResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String responseCode;
}
