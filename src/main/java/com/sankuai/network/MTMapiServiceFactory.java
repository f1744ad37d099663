package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;

/**
 * Holds the app's one mapi service, made on first use.
 */
public final class MTMapiServiceFactory {
    private static volatile MTMapiServiceFactory instance;

    private MApiService service;

    public static MTMapiServiceFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (MTMapiServiceFactory.class) {
                if (instance == null) {
                    instance = new MTMapiServiceFactory();
                }
            }
        }
        return instance;
    }

    public synchronized MApiService getService() {
        if (service == null) {
            service = new MApiService() {
            };
        }
        return service;
    }
}
