package com.meituan.android.yoda.util;

/**
 * Device checks of the verify pages.
 */
public class DeviceUtils {
    /**
     * Whether the face page's help opens in the SDK's web page activity rather than in the page's
     * own web view fragment: off, no device here needs it.
     */
    public static boolean isShouldJumpFaqWithKNBActivity() {
        return false;
    }
}
