package com.sankuai.common.utils.shortcut;

/**
 * Device firmware quirks that bear on pinning.
 */
final class RomCompat {
    private RomCompat() {
    }

    // The stock firmware lets the launcher answer widget pin requests itself.
    static boolean isWidgetPinRestricted() {
        return false;
    }
}
