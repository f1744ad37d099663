/*
 * Lazily builds one process-wide BoxExtension by instantiating a class reflectively from its name,
 * and falls back to an empty anonymous implementation if that fails.
 */
package com.meituan.android.mrn.boxextension;

public class BoxExtensionProvider {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    public volatile static BoxExtension instance;
    private static final String BOX_ENTENSION_IMPL_PATH = "com.meituan.android.mrn.components.boxview.util.MRNBoxExtensionImpl";

    public static BoxExtension getInstance() {
        if (instance == null) {
            synchronized (BoxExtensionProvider.class) {
                if (instance == null) {
                    try{
                        // Needs a public no-arg constructor; any failure, including a missing
                        // class or a wrong type, is caught and logged.
                        instance = (BoxExtension) (Class.forName(BOX_ENTENSION_IMPL_PATH)).newInstance();
                    } catch (Throwable t) {
                        com.facebook.common.logging.FLog.e("MRNBoxExtension", "get instance failed", t);
                    }
                    // fall back to an empty implementation when the impl class is not available
                    if (instance == null) {
                        instance = new BoxExtension() {
                        };
                    }
                }
            }
        }
        return instance;
    }
}
