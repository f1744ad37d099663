package com.meituan.passport.pojo;

import android.text.TextUtils;

/** A way to sign in that the sign-in page offers: its type and the name shown for it. */
public class OAuthItem {
    public static final OAuthItem PASSWORD_FREE = new OAuthItem("password_free", "免密登录");
    public static final OAuthItem VERIFICATION_PASSWORD = new OAuthItem("verification_password", "验证码/密码登录");

    public final String type;
    public final String name;
    /** The icon shown for it, 0 for none. */
    public final int imageRes;

    public OAuthItem(String type, String name) {
        this(type, name, 0);
    }

    public OAuthItem(String type, String name, int imageRes) {
        this.type = type;
        this.name = name;
        this.imageRes = imageRes;
    }

    /** The item of that type; a type without a known item is named by itself. */
    public static OAuthItem from(String type) {
        if (TextUtils.equals(type, PASSWORD_FREE.type)) {
            return PASSWORD_FREE;
        }
        if (TextUtils.equals(type, VERIFICATION_PASSWORD.type)) {
            return VERIFICATION_PASSWORD;
        }
        return new OAuthItem(type, type);
    }
}
