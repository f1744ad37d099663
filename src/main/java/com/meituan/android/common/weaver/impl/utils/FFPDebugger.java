package com.meituan.android.common.weaver.impl.utils;

/**
 * The page-render debugging switch; off unless a debug build sets it.
 */
public class FFPDebugger {
    private static volatile boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
