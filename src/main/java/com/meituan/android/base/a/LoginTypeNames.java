package com.meituan.android.base.a;

/**
 * Names a login type: 100 by user name and password, 200 by phone code, 300 through another
 * platform; any other value is no login.
 */
public final class LoginTypeNames {

    private LoginTypeNames() {
    }

    public static String nameOf(int loginType) {
        switch (loginType) {
            case 100:
                return "password";
            case 200:
                return "mobile";
            case 300:
                return "oauth";
            default:
                return "none";
        }
    }
}
