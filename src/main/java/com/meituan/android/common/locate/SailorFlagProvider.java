package com.meituan.android.common.locate;

/**
 * The network lane flag that the host sets for the locate requests (sent as "sailor-net-flag";
 * none while unset).
 */
public final class SailorFlagProvider {
    private static volatile String sFlag = "";

    private SailorFlagProvider() {
    }

    public static String getFlag() {
        return sFlag;
    }

    public static void setFlag(String flag) {
        sFlag = flag == null ? "" : flag;
    }
}
