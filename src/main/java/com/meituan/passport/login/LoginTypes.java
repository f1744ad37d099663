package com.meituan.passport.login;

/** The sign-in pages that the sign-in screen can switch to. */
public final class LoginTypes {
    private LoginTypes() {
    }

    public enum LoginType {
        /** The operator's one-key sign-in. */
        CHINA_MOBILE,
        /** Sign-in by an SMS code. */
        DYNAMIC
    }
}
