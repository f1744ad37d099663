/*
 * Loads the native map library once through a replaceable loader and then initializes the map SDK.
 * DEFAULT comes from ModuleProviderImpl's provider chain during class initialization.
 * setLibraryLoader swaps the loader, and the swap only matters if it happens before a successful
 * load().
 */
package com.meituan.mtmap.mtsdk.api;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.mtmap.mtsdk.core.MtMapUtils;
import com.meituan.mtmap.mtsdk.core.logging.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LibraryLoader {
    public static final LibraryLoader DEFAULT = new ModuleProviderImpl().createLibraryLoaderProvider().getLibraryLoader();
    public static boolean loaded;
    public static final String LIB_NAME = "mtmap";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile LibraryLoader loader = DEFAULT;

    public abstract boolean load(String str);

    public static void setLibraryLoader(LibraryLoader libraryLoader) {
        loader = libraryLoader;
    }

    /**
     * Synchronized so concurrent callers cannot load twice. A false result or an
     * UnsatisfiedLinkError leaves loaded false, so the next call retries.
     */
    public static synchronized void load() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "95ffc9d984226d465dbfe07ca3d2f006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "95ffc9d984226d465dbfe07ca3d2f006");
            return;
        }
        try {
            if (!loaded) {
                loaded = loader.load("mtmap");
                if (loaded) {
                    // Runs only on the call whose load succeeds, so initialization happens once
                    // while loaded stays true.
                    MapInitializer.realInitMapSDK();
                    Sniffer.normal("MD_map", "mt_sdk", MtMapUtils.SnifferTags.LOAD_LIBRARY);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
            Logger.error("Failed to load native shared library." + e.getLocalizedMessage());
            Sniffer.smell("MD_map", "mt_sdk", MtMapUtils.SnifferTags.LOAD_LIBRARY, "Failed to load native shared library", MtMapUtils.toSnifferLog(e.getLocalizedMessage()));
        }
    }
}
