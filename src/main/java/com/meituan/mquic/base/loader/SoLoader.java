package com.meituan.mquic.base.loader;

/**
 * Loads a native library of the QUIC module once per call and tells the listener how it went.
 */
public final class SoLoader {

    /** Load type reported for a library found by System.loadLibrary. */
    public static final int LOAD_TYPE_SYSTEM = 1;
    /** Failure code reported when the library cannot be loaded. */
    public static final int ERROR_NOT_FOUND = 1;

    public interface LoadListener {
        void onSuccess(int loadType);

        void onFailure(int code);
    }

    private SoLoader() {
    }

    public static void load(String name, LoadListener listener) {
        try {
            System.loadLibrary(name);
        } catch (Throwable e) {
            listener.onFailure(ERROR_NOT_FOUND);
            return;
        }
        listener.onSuccess(LOAD_TYPE_SYSTEM);
    }
}
