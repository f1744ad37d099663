/*
 * Lazily builds a single instance with double-checked locking. It opens the "debug_domain"
 * preferences once and wraps them in the one DomainConfig that every caller gets. Only the first
 * call's context matters, reduced to its application context; later contexts are ignored.
 */
package com.sankuai.network;

import android.content.Context;

/**
 * The app's network settings that the debug screens change: for now the chosen service domains.
 */
public final class NetworkEnvironment {
    /**
     * Volatile so the unsynchronized null check never sees a half-built instance.
     */
    private static volatile NetworkEnvironment instance;

    private final DomainConfig domainConfig;

    private NetworkEnvironment(Context context) {
        this.domainConfig = new DomainConfig(context.getSharedPreferences("debug_domain", Context.MODE_PRIVATE));
    }

    public static NetworkEnvironment getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkEnvironment.class) {
                if (instance == null) {
                    instance = new NetworkEnvironment(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DomainConfig getDomainConfig() {
        return domainConfig;
    }
}
