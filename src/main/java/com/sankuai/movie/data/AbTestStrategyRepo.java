/*
 * Fetches the list of A/B test strategies over the network. The constructor loads an INetService
 * through the application context, createService turns it into an AbTestStrategyService with the
 * given cache settings, and getAbTestStrategies builds a new service on each call and returns its
 * Observable to the caller. Each method first asks PatchProxy whether a patch handles the call
 * and, if so, returns that result instead of running its own body.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.AbTestStrategy;
import com.drarevel.rest.service.AbTestStrategyService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.util.List;

import rx.Observable;

public final class AbTestStrategyRepo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and not final, so other code can reassign it; createService reads it on every call,
     * so a new value is used from the next request onward.
     */
    public INetService netService;

    private AbTestStrategyService createService(final String cachePolicy, final String networkCachePolicy) {
        Object[] arrayOfObject = new Object[]{cachePolicy, networkCachePolicy};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 8794349)) {
            return (AbTestStrategyService) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8794349);
        }


        // No service instance is kept in this class; a new one is requested from netService each
        // time.
        return netService.create(AbTestStrategyService.class, cachePolicy, networkCachePolicy);
    }

    public AbTestStrategyRepo(Context context) {
        Object[] arrayOfObject = new Object[]{context};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 1203243)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 1203243);
            return;
        }
        // The loader gets the application context rather than the context passed in, so an
        // Activity given here is not the context handed on.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public final Observable<List<AbTestStrategy>> getAbTestStrategies(String cachePolicy) {
        Object[] arrayOfObject = new Object[]{cachePolicy};
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, 8806344)) {
            return (Observable) PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8806344);
        }
        // The caller picks the cache policy, but the network cache time is always
        // NetCacheTime.ZERO. DeviceInfo2.uuid and imei are read at call time.
        return createService(cachePolicy, NetCacheTime.ZERO).getStrategyList(35, DeviceInfo2.uuid, DeviceInfo2.imei);
    }
}
