package com.meituan.android.paycommon.lib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The host app's theme for the pay pages: a resource in place of the pay SDK's own for each key
 * that the host sets. The host sets none here, so the pay pages keep their own.
 */
public final class ThemeConfig {
    private static final Map<ResourceKey, Integer> RESOURCES = new HashMap<>();

    private ThemeConfig() {
    }

    public enum ResourceKey {
        WALLET__HEAD_CONTAINER_BG,
        CASHIER__CBOX_PAYTYPE,
        PAYBASE__BTN_BG,
        MEITUANPAY__FINGERPRINT_SWITCH_CBOX,
        CASHIER__CBOX_CREDIT
    }

    public static void setResource(ResourceKey key, int resId) {
        RESOURCES.put(key, resId);
    }

    public static Integer getResource(ResourceKey key) {
        return RESOURCES.get(key);
    }
}
