package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paycommon.lib.config.ThemeConfig;

/**
 * The drawables that the host app's theme puts on the pay pages' buttons.
 */
public final class ButtonUtils {
    private ButtonUtils() {
    }

    /** The host's drawable for the key, or -1 when the host sets none. */
    public static int getDrawableId(ThemeConfig.ResourceKey key) {
        Integer id = ThemeConfig.getResource(key);
        return id == null ? -1 : id;
    }
}
