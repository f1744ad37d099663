/*
 * Loads the city list over the network through a DianYingService. The constructor loads
 * INetService through the application context, createService wraps it with the requested cache
 * settings, and getCities always asks with the fixed policy "force_network" and NetCacheTime.ZERO,
 * so callers cannot choose a cache policy. Each method defers to PatchProxy when a patch handles
 * the call.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.CitiesVO;
import com.drarevel.rest.service.DianYingService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CityRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public INetService netService;

    private DianYingService createService(final String cachePolicy, final String networkCachePolicy) {
        Object[] arrayOfObject = new Object[]{cachePolicy, networkCachePolicy};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 4073852)) {
            return (DianYingService) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 4073852);
        }

        return netService.create(DianYingService.class, cachePolicy, networkCachePolicy);
    }

    public CityRepo(Context context) {
        Object[] arrayOfObject = new Object[]{context};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 8809429)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8809429);
            return;
        }
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);


    }


    public final Observable<CitiesVO> getCities() {
        Object[] arrayOfObject = new Object[]{};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 14962748)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 14962748);
        }

        // The cache policy is hard-coded here, not taken from the caller as in AbTestStrategyRepo,
        // so changing it changes caching for every caller of getCities; the service is rebuilt on
        // each call.
        return createService("force_network", NetCacheTime.ZERO).getCityList();
    }


}
