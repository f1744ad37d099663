package com.sankuai.meituan.router;

import android.text.TextUtils;

import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The page route handlers by the schemes (scheme://authority/path) they support. init() loads the
 * PageRouteHandler providers of the service loader once; a later handler for the same scheme
 * replaces the earlier one.
 */
public final class PageRouteRegistry {
    private static final Map<String, PageRouteHandler> HANDLERS = new ConcurrentHashMap<>();
    private static volatile boolean sInitialized;

    private PageRouteRegistry() {
    }

    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        List<PageRouteHandler> handlers = ServiceMetaLoader.loadServices(PageRouteHandler.class, null);
        for (PageRouteHandler handler : handlers) {
            register(handler);
        }
        sInitialized = true;
    }

    public static void register(PageRouteHandler handler) {
        if (handler == null) {
            return;
        }
        String[] schemes = handler.getSupportedSchemes();
        if (schemes == null) {
            return;
        }
        for (String scheme : schemes) {
            if (!TextUtils.isEmpty(scheme)) {
                HANDLERS.put(scheme, handler);
            }
        }
    }

    /** The handler of the scheme, or null when none supports it. */
    public static PageRouteHandler findHandler(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }
        return HANDLERS.get(scheme);
    }
}
