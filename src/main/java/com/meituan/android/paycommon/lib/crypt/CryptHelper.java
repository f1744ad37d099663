package com.meituan.android.paycommon.lib.crypt;

/**
 * Loads the keys that the pay pages encrypt passwords with.
 */
public final class CryptHelper {

    private CryptHelper() {
    }

    /**
     * The app ships no pay keys, so there is nothing to load; the route page calls this before the
     * cashier opens.
     */
    public static void init() {
    }
}
