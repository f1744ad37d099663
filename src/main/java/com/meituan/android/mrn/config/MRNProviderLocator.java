/*
 * Finds the PageEventHandler for a page: first by exact MRN URL in providersByKey, then by
 * business name from a cache, and failing that from ServiceMetaLoader.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MRNProviderLocator {

    public static Map<String, PageEventHandler> providersByName = new HashMap<>();
    public static Map<String, PageEventHandler> providersByKey = new HashMap<>();

    public static synchronized PageEventHandler getProvider(final String mrnUrl, final String bizName) {
        if (!TextUtils.isEmpty(mrnUrl) && providersByKey.containsKey(mrnUrl)) {
            return providersByKey.get(mrnUrl);
        }

        if (TextUtils.isEmpty(bizName)) return null;
        if (providersByName.containsKey(bizName)) {
            return providersByName.get(bizName);
        }

        // Only a found handler is cached, so a miss or an unready loader returns null and the next
        // call asks the loader again; only the first service for the name is used.
        PageEventHandler newInstance = null;
        if (ServiceMetaLoader.isLoaded()) {
            List<PageEventHandler> services = ServiceMetaLoader.loadServices(PageEventHandler.class, bizName);
            if (services != null && services.size() > 0) {
                newInstance = services.get(0);
                providersByName.put(bizName, newInstance);
            }
        }
        return newInstance;
    }
}
