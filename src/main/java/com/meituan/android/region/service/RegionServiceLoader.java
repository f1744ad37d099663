/*
 * Looks up the RegionResolver implementations registered under the "base_region_info" key and
 * returns one of them, or null when none is found.
 */
package com.meituan.android.region.service;

import com.meituan.android.region.RegionResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public final class RegionServiceLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回第一个注册的实现，没有时返回 null
     */
    public static RegionResolver getRegionService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15383098)) {
            return (RegionResolver) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15383098);
        }
        List loadServices = ServiceMetaLoader.loadServices(RegionResolver.class, "base_region_info");
        // A null or empty result from the loader becomes a null return, so callers must check the
        // result before using it.
        if (loadServices == null || loadServices.isEmpty()) {
            return null;
        }
        // If several implementations are registered, only the first in the loader's list order is
        // used.
        return (RegionResolver) loadServices.get(0);
    }
}
