/*
 * Keeps one factory per process, created lazily with double-checked locking. That factory then
 * creates one DefaultMApiService on the first getService call, under the instance lock, so every
 * caller shares it. Only the application context is kept, so an Activity passed in is not
 * retained.
 */
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.impl.DefaultMApiService;

/**
 * Holds the app's one mapi service, made on first use.
 */
public final class MTMapiServiceFactory {
    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully built factory.
     */
    private static volatile MTMapiServiceFactory instance;

    private final Context context;
    private MApiService service;

    private MTMapiServiceFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MTMapiServiceFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (MTMapiServiceFactory.class) {
                if (instance == null) {
                    instance = new MTMapiServiceFactory(context);
                }
            }
        }
        return instance;
    }

    public synchronized MApiService getService() {
        if (service == null) {
            // Built on first request rather than in the constructor; the synchronized method stops
            // two threads from each creating one.
            service = new DefaultMApiService(context);
        }
        return service;
    }
}
