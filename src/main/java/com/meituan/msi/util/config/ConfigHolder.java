/*
 * Holds one process-wide string in a static field that starts empty and can be read or replaced by
 * any caller, with no synchronization.
 */
package com.meituan.msi.util.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigHolder {
    public static String value;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        value = "";
    }

    public static String getValue() {
        return value;
    }

    public static void setValue(String value) {
        ConfigHolder.value = value;
    }
}
