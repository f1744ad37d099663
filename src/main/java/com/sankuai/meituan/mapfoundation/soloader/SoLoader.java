package com.sankuai.meituan.mapfoundation.soloader;

import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Loads the map and location SDKs' native libraries and remembers which of them are loaded. A
 * library is loaded from the app's own native libraries; none is downloaded in this build, so one
 * that the app does not ship stays unloaded and the load reports false (the callback, which tells
 * of a download's end, is not called).
 */
public final class SoLoader {

    private static final Set<String> LOADED = new CopyOnWriteArraySet<>();

    private SoLoader() {
    }

    /**
     * Loads every named library that is not loaded yet; true when all of them are loaded.
     */
    public static boolean load(SoLoadCallback callback, String... libNames) {
        if (libNames == null) {
            return false;
        }
        boolean all = true;
        for (String name : libNames) {
            if (name == null || LOADED.contains(name)) {
                continue;
            }
            try {
                System.loadLibrary(name);
                LOADED.add(name);
            } catch (Throwable e) {
                ConsoleLogger.log("SoLoader: " + name + " not loaded: " + e.getMessage());
                all = false;
            }
        }
        return all;
    }

    public static boolean isLoaded(String libName) {
        return libName != null && LOADED.contains(libName);
    }
}
