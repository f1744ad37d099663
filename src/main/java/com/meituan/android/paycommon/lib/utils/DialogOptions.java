package com.meituan.android.paycommon.lib.utils;

/**
 * How a pay page's two-button dialog shows its buttons.
 */
public final class DialogOptions {
    private DialogOptions() {
    }

    /** SAME: both buttons look alike, neither is set off as the main one. */
    public enum ButtonStyle {
        SAME
    }
}
