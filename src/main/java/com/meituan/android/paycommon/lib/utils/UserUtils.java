package com.meituan.android.paycommon.lib.utils;

/**
 * Per-user switches of the pay pages.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /**
     * Whether the secure keypad shows the pay logo. The app gets no such switch from a server, so
     * the logo stays hidden.
     */
    public static boolean shouldShowKeyboardLogo() {
        return false;
    }
}
