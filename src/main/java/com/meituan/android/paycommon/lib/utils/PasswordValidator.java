package com.meituan.android.paycommon.lib.utils;

/**
 * Checks a new six-digit pay password before it is sent.
 */
public final class PasswordValidator {
    private PasswordValidator() {
    }

    /**
     * One digit repeated (111111) or a straight run up or down (123456, 654321).
     */
    public static boolean isSimplePattern(String password) {
        if (password == null || password.length() < 2) {
            return false;
        }
        int step = password.charAt(1) - password.charAt(0);
        if (step < -1 || step > 1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    /**
     * Made of two different digits at most (112211, 121212).
     */
    public static boolean isWeakPassword(String password) {
        if (password == null) {
            return false;
        }
        return password.chars().distinct().count() <= 2;
    }
}
