/*
 * Holds the process-wide LibraryLoader strategy and a static load that loads the native library
 * "mtmap" at most once successfully. After a successful load it runs map SDK initialization and
 * reports success to Sniffer, and it reports an UnsatisfiedLinkError to Sniffer as a failure.
 * Subclasses supply the per-name load.
 */
package com.meituan.mtmap.mtsdk.api.module.loader;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.mtmap.mtsdk.api.MapInitializer;
import com.meituan.mtmap.mtsdk.api.module.ModuleProviderImpl;
import com.meituan.mtmap.mtsdk.core.ErrorMessages;
import com.meituan.mtmap.mtsdk.core.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Manages loading of native shared libraries.
 */
public abstract class LibraryLoader {
    public static final String LIB_NAME = "mtmap";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LibraryLoader DEFAULT = new ModuleProviderImpl().createLibraryLoaderProvider().getLibraryLoader();
    /**
     * Volatile so that a loader set from another thread is seen by the synchronized load.
     */
    public static volatile LibraryLoader loader = DEFAULT;
    /**
     * Written only inside the synchronized load; a false or failed attempt leaves it false so a
     * later call retries.
     */
    public static boolean loaded;

    /**
     * Sets the library loader.
     */
    public static void setLibraryLoader(LibraryLoader loader) {
        // Takes effect on the next load call, but once loaded is true no loader is consulted
        // again.
        LibraryLoader.loader = loader;
    }

    /**
     * Loads the native map library once and reports the result.
     */
    public synchronized static void load() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true,
                "aab50482dcfbd743f904a38db8052b8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true,
                    "aab50482dcfbd743f904a38db8052b8e");
            return;
        }
        try {
            // The assignment sits inside the condition, so loader.load runs only while loaded is
            // false, and initialization and the success report run only on a true result; for
            // example, a first call returning false changes nothing, and a second call asks the
            // loader again.
            if (!loaded && (loaded = loader.load(LIB_NAME))) {
                MapInitializer.realInitMapSDK();
                Sniffer.normal("MD_map", "mt_sdk", ErrorMessages.SnifferTags.TAG);
            }
        } catch (UnsatisfiedLinkError e) {
            // Also reached if realInitMapSDK throws this error after loaded was set true, which
            // puts the flag back so a later call retries; other exception types are not caught
            // here and propagate.
            loaded = false;
            LogUtils2.error("Failed to load native shared library." + e.getLocalizedMessage());
            Sniffer.smell("MD_map",
                    "mt_sdk",
                    ErrorMessages.SnifferTags.TAG,
                    "Failed to load native shared library",
                    ErrorMessages.describe(e.getLocalizedMessage()));
        }

    }

    /**
     * Override to implement the loading logic.
     */
    public abstract boolean load(String libraryName);
}
