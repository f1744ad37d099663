/*
 * Holds a process-wide volatile on/off flag for the clipboard, off by default.
 */
package com.meituan.android.clipboard;

public final class ClipboardSwitch {
    public static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

}
