package com.meituan.msc.jse.bridge;

import com.meituan.android.soloader.SoLoader;

/**
 * Loads the engine's native bridge library once, before any class with native members of the
 * bridge is used.
 */
public class ReactBridge {
    private static volatile boolean sDidInit = false;

    public static synchronized void staticInit() {
        if (sDidInit) {
            return;
        }
        SoLoader.loadLibrary("mscexecutor");
        sDidInit = true;
    }
}
