package com.meituan.android.base.a;

/**
 * Names a login type: 100 by user name and password, 200 by phone code, 300 through another
 * platform; any other value is no login.
 */
public final class a_2 {

    private a_2() {
    }

    public static String a(int loginType) {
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
