/*
 * Looks up the brotli service through the service loader on each call and hands the work to the
 * first one in the list. With no service, isAvailable is false and decompress throws a
 * BrotliException carrying code -1.
 */
package com.sankuai.meituan.kernel.net;

import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

/**
 * Decodes brotli bodies through the first registered brotli service; without one, brotli is not
 * available.
 */
public final class BrotliCodec {
    private static final int NO_SERVICE = -1;

    private BrotliCodec() {
    }

    private static IBrotliService service() {
        // The lookup is repeated on every call; no result is cached here.
        List<IBrotliService> services = ServiceMetaLoader.loadServices(IBrotliService.class, "cronet_brotli_service");
        if (services == null || services.isEmpty()) {
            return null;
        }
        return services.get(0);
    }

    public static boolean isAvailable() {
        IBrotliService service = service();
        return service != null && service.isAvailable();
    }

    public static byte[] decompress(byte[] data) throws IBrotliService.BrotliException {
        IBrotliService service = service();
        if (service == null) {
            throw new IBrotliService.BrotliException(NO_SERVICE, "no brotli service");
        }
        return service.decompress(data);
    }
}
