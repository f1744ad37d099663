/*
 * Resolves one MApiService for the process through a holder-based singleton. getInstance returns
 * the locator, and getService loads providers registered under "common_mapi_service_provider" and
 * keeps the service it gets from them in a field.
 */
package com.dianping.mapi.msi;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public final class MapiServiceLocator {

    /**
     * Public, so a caller can assign a service directly; getService then returns it without
     * loading any provider.
     */
    public MApiService service;

    private MapiServiceLocator() {
        // no op
    }

    public static MapiServiceLocator getInstance() {
        return SingletonHolder.getInstance();
    }

    public final MApiService getService(Context context) {
        // A null result is never cached, so each later call retries the provider lookup until one
        // succeeds.
        if (service != null) {
            return service;
        }

        try {
            List<IMapiServiceProvider> list = ServiceMetaLoader.loadServices(IMapiServiceProvider.class, "common_mapi_service_provider");
            if (list != null && list.size() > 0) {
                // Only the first provider registered under "common_mapi_service_provider" is used.
                service = list.get(0).getMApiService(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any error from loading or from the provider is turned into a null return rather than
            // propagating.
            service = null;
        }

        return service;
    }

    /**
     * The nested class is initialized only when getInstance first touches it, and JVM class
     * initialization creates the instance once.
     */
    static final class SingletonHolder {

        public static final MapiServiceLocator instance = new MapiServiceLocator();

        public static MapiServiceLocator getInstance() {
            return instance;
        }
    }
}
