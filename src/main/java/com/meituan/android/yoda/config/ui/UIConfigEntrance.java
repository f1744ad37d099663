/*
 * Holds the config that the pages read in two volatile statics. The business transformer wins
 * whenever one is set, and the default is built lazily and then kept for the life of the process.
 */
package com.meituan.android.yoda.config.ui;

import android.content.Context;

/**
 * The UI config that the SDK's pages read: the SDK's default, or the business config registered
 * through {@link #registerBusinessUIConfig} until it is unregistered.
 */
public final class UIConfigEntrance {
    private static volatile ISDKUIConfig sDefault;
    private static volatile UIConfigTransformer sBusiness;

    private UIConfigEntrance() {
    }

    public static ISDKUIConfig get() {
        // Read once into a local, so an unregister on another thread between the check and the
        // return cannot make get() return null.
        UIConfigTransformer business = sBusiness;
        if (business != null) {
            return business;
        }
        // Double-checked creation: the lock keeps the default to one instance, and volatile makes
        // it visible to other threads once it is built.
        if (sDefault == null) {
            synchronized (UIConfigEntrance.class) {
                if (sDefault == null) {
                    sDefault = new DefaultSDKUIConfig();
                }
            }
        }
        return sDefault;
    }

    public static synchronized void registerBusinessUIConfig(Context context, IBusinessUIConfig config) {
        if (sBusiness != null) {
            sBusiness.unregisterBusinessUIConfig();
        }
        // A null config only clears the business config, so get() falls back to the default.
        sBusiness = config == null ? null : new UIConfigTransformer(context, config);
    }

    public static synchronized void unregisterBusinessUIConfig() {
        if (sBusiness != null) {
            sBusiness.unregisterBusinessUIConfig();
            sBusiness = null;
        }
    }
}
