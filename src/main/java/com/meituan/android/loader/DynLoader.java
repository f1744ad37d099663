package com.meituan.android.loader;

import android.content.Context;

import com.meituan.android.loader.impl.DynLogger;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the app's native libraries by name. Every library ships inside the app here (nothing is
 * downloaded), so a library is available when the system can load it, and load() loads it once.
 */
public final class DynLoader {
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private DynLoader() {
    }

    /** Whether the library (type 1: a native library) can be loaded. */
    public static boolean available(String name, int type) {
        return load(name);
    }

    public static boolean available(Context context, String name, int type) {
        return available(name, type);
    }

    /** Loads the native library once; false when the system has no such library. */
    public static boolean load(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        if (LOADED.contains(name)) {
            return true;
        }
        try {
            System.loadLibrary(name);
            LOADED.add(name);
            return true;
        } catch (Throwable t) {
            DynLogger.debug("load " + name + " failed: " + t);
            return false;
        }
    }

    private static final java.util.Map<String, DynInitListener> INIT_LISTENERS = new ConcurrentHashMap<>();

    /**
     * Tells the listener once the loader has finished its start-up; the loader needs none here
     * (its libraries ship with the app), so it is told at once. Kept under id until unregistered.
     */
    public static void registerInitListener(String id, DynInitListener listener) {
        if (id == null || listener == null) {
            return;
        }
        INIT_LISTENERS.put(id, listener);
        listener.onInitFinish();
    }

    public static void unregisterInitListener(String id) {
        if (id != null) {
            INIT_LISTENERS.remove(id);
        }
    }

    /**
     * Fetches the files that params names. Nothing is downloaded here: the files ship with the
     * app, so the fetch is over at once and the listener hears success (the caller then loads the
     * libraries, which tells whether they are really there). True: the fetch was started.
     */
    public static boolean toggleDownload(DynDownloadListener listener, DynParams params, boolean isBlock) {
        if (listener != null) {
            listener.onDynDownloadSuccess();
        }
        return true;
    }
}
