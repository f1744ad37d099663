package com.meituan.mtwebkit.internal;

/**
 * Where the process's WebView comes from as to the kit's local storage: a core the kit downloaded
 * and keeps there, or none.
 */
public final class MTWebViewFromLocalStorageContext {
    /** No downloaded core on the device: the system WebView. */
    public static final int STORAGE_NONE = 0;
    /** A downloaded core lies in the kit's storage but the process has not loaded it. */
    public static final int STORAGE_AVAILABLE = 1;
    /** The process runs the downloaded core from the kit's storage. */
    public static final int STORAGE_LOADED = 2;

    private MTWebViewFromLocalStorageContext() {
    }

    public static int getStorageState() {
        if (PackageUtils.getMode() == PackageUtils.MODE_CORE) {
            return STORAGE_LOADED;
        }
        return PackageUtils.isUsable() ? STORAGE_AVAILABLE : STORAGE_NONE;
    }
}
