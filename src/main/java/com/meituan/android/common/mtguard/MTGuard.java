package com.meituan.android.common.mtguard;

import android.content.Context;

/**
 * Device security checks. No native check library is present, so the device reads as a real,
 * unmodified one.
 */
public final class MTGuard {
    private static volatile Context context;

    private MTGuard() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean issimulatorDetect() {
        return false;
    }

    /**
     * Bit flags of the unsafe states found; 0 for none.
     */
    public static int isunsafeMemoryDetect() {
        return 0;
    }
}
