/*
 * Provides one process-wide CronetInnerService. getInstance takes the first implementation that
 * ServiceMetaLoader finds under SERVICE_KEY, or builds a plain instance of this class when none is
 * registered. Double-checked locking on the volatile initialized flag means the loader runs at
 * most once, and every later call just returns the cached instance.
 */
package com.sankuai.meituan.common.net.cronet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public class CronetInnerService {
    public static String SERVICE_KEY = "mt_cronet_inner_service";
    public static volatile CronetInnerService instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile boolean initialized;

    public static CronetInnerService getInstance() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is installed and PatchProxy reports support, the dispatched result is
        // returned and the lookup below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12749626)) {
            return (CronetInnerService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12749626);
        }
        if (!initialized) {
            synchronized (CronetInnerService.class) {
                if (!initialized) {
                    List<CronetInnerService> services =
                            ServiceMetaLoader.loadServices(CronetInnerService.class, SERVICE_KEY);
                    // A null or empty loader result falls back to this base class, so instance is
                    // non-null once initialized is true.
                    if (services != null && !services.isEmpty()) {
                        instance = services.get(0);
                    } else {
                        instance = new CronetInnerService();
                    }
                    // Written only after instance is assigned, so a thread that reads the volatile
                    // flag as true also sees the stored instance.
                    initialized = true;
                }
            }
        }
        return instance;
    }

}
