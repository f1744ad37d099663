package com.sankuai.common.utils.shortcut;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Pin checks for devices below API 26, where a shortcut is pinned through the launcher's install
 * broadcast and no widget can be pinned.
 */
final class ShortcutCompat {
    private ShortcutCompat() {
    }

    // A plain shortcut: the launcher must take the install broadcast.
    static boolean isPrimaryPinSupported(Context context) {
        return context != null && ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    // A shortcut that a widget may replace later: the shortcut part needs the same launcher.
    static boolean isExtendedPinSupported(Context context) {
        return isPrimaryPinSupported(context);
    }

    // A widget alone: none can be pinned before API 26.
    static boolean isSecondaryPinSupported(Context context) {
        return false;
    }
}
