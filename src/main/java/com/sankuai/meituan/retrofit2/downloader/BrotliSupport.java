/*
 * Provides Brotli file compression by looking up IBrotliService implementations through
 * ServiceMetaLoader under the key "cronet_brotli_service" on every call and delegating to the
 * first one. If no service is registered, or the first entry is null, compress returns ERROR_CODE
 * (20) and isAvailable returns false. Callers should therefore check isAvailable first, or treat a
 * return of ERROR_CODE as failure.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.IBrotliService;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.io.File;
import java.util.List;

public final class BrotliSupport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int FAST_LEVEL = 1;

    public static int DEFAULT_LEVEL = 2;

    public static int BEST_LEVEL = 3;

    public static int ULTRA_LEVEL = 4;

    public static int pendingState = 0;

    public static int ERROR_CODE = 20;

    public static int compress(File in, File out) {
        Object[] objArr = {in, out};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1941477)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1941477);
        }
        // The lookup is repeated on each call with no caching, so a service registered later is
        // found by the next call.
        List<IBrotliService> services = ServiceMetaLoader.loadServices(IBrotliService.class, "cronet_brotli_service");
        if (services == null || services.isEmpty()) {
            return ERROR_CODE;
        }
        // Only the first registered service is used; any others in the list are ignored.
        IBrotliService brotliService = services.get(0);
        if (brotliService == null) {
            return ERROR_CODE;
        }
        // The service's result is passed through unchanged, so callers see either ERROR_CODE from
        // this class or whatever code the service returns.
        return brotliService.compress(in, out);
    }

    public static boolean isAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11668038)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11668038);
        }
        List<IBrotliService> services = ServiceMetaLoader.loadServices(IBrotliService.class, "cronet_brotli_service");
        if (services == null || services.isEmpty()) {
            return false;
        }
        IBrotliService brotliService = services.get(0);
        if (brotliService == null) {
            return false;
        }
        return brotliService.isAvailable();
    }
}
