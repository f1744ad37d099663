package com.meituan.passport;

/**
 * The elder password page's settings. Whether a refused sign-in of an account without a password
 * shows the password-not-set tip in place of the server's message: off, so the server's message
 * is shown.
 */
public class LoginSettings {
    private static final LoginSettings INSTANCE = new LoginSettings();

    public static LoginSettings getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowPasswordNotSet() {
        return false;
    }
}
