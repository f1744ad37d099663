package com.meituan.android.common.weaver.impl.utils;

/**
 * The page-render debugging switch; off unless a debug build sets it. The debugger's own switches
 * (forcing every page-list check, full sampling, the ignore-view filter) stay off until its panel sets them.
 */
public class FFPDebugger {
    private static volatile boolean debug;
    private static final FFPDebugger sDebugger = new FFPDebugger();

    private volatile boolean correctFFP;
    private volatile boolean fullSample;
    private volatile boolean filterIgnore;

    public static boolean isDebug() {
        return debug;
    }

    public static FFPDebugger getFFPDebugger() {
        return sDebugger;
    }

    public boolean correctFFP() {
        return correctFFP;
    }

    public boolean isFullSample() {
        return fullSample;
    }

    public boolean filterIgnore() {
        return filterIgnore;
    }
}
