package com.meituan.android.clipboard;

import android.content.Context;

/**
 * Holds the application context for clipboard access.
 */
public final class ClipboardUtils {
    public static volatile Context context;

    private ClipboardUtils() {
    }

    public static void init(Context context) {
        ClipboardUtils.context = context.getApplicationContext();
    }
}
