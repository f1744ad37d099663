/*
 * Plain data holder pairing a user id with a token.
 */
package com.meituan.android.risk.mapi.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class RiskUserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String token;
    public String userId;
}
