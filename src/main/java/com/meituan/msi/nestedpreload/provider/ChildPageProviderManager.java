/*
 * Resolves a child-page provider by type string and starts a preload through it. Providers are
 * created lazily from the service loader registry, which maps types to class names under the
 * ChildPageProvider interface name, and cached in a concurrent map shared by all callers.
 */
package com.meituan.msi.nestedpreload.provider;

import android.content.Context;

import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.nestedpreload.callback.ChildPageProvider;
import com.meituan.msi.nestedpreload.callback.PreloadCallback;
import com.meituan.msi.nested.preload.model.PreloadStep;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChildPageProviderManager {
    /**
     * Public and mutable, so an entry put here directly is returned without the registry lookup.
     */
    public static final Map<String, ChildPageProvider> providers = new ConcurrentHashMap<>();

    private static ChildPageProvider getProvider(String type) {
        ChildPageProvider provider = providers.get(type);
        if (provider != null) {
            return provider;
        }
        // The raw map goes from type to class name; if the map or the key is missing, the
        // not-found log runs and null is returned.
        Map typeToClassName = (Map) ServiceMetaLoader.getProviders().get(ChildPageProvider.class.getName());
        if (typeToClassName != null && typeToClassName.containsKey(type)) {
            // Re-checks under the class lock, so concurrent first calls for one type create one
            // instance.
            synchronized (ChildPageProviderManager.class) {
                provider = providers.get(type);
                if (provider == null) {
                    try {
                        // Needs an accessible no-argument constructor; on a caught exception
                        // nothing is cached, so the next call retries.
                        provider = (ChildPageProvider) Class.forName((String) typeToClassName.get(type)).newInstance();
                        providers.put(type, provider);
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        MsiLogger.log("MSINestedHelper getMSINestedChildPageProvider type:" + type + " newInstance error:" + e.getMessage());
                        return null;
                    }
                }
            }
            return provider;
        }
        MsiLogger.log("MSINestedHelper getMSINestedChildPageProvider type:" + type + " not found");
        return null;
    }

    public static void preloadChild(Context context, String type, PreloadStep plan, PreloadCallback callback) {
        ChildPageProvider provider = getProvider(type);
        if (provider == null) {
            if (callback != null) {
                // A type that cannot be resolved is reported to the callback as code 500.
                callback.onResult(500, "provider is null");
            }
            return;
        }

        PreloadCallback wrapper = new PreloadCallback() {
            @Override
            public void onResult(int errorCode, String errorInfo) {
                if (callback != null) {
                    callback.onResult(errorCode, errorInfo);
                }
            }
        };
    }
}
