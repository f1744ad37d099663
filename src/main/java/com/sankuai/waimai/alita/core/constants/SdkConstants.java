package com.sankuai.waimai.alita.core.constants;

/**
 * Constants of the feature SDK.
 */
public final class SdkConstants {
    public static final String SDK_VERSION = "1.0.0";

    private SdkConstants() {
    }
}
