/*
 * Fetches the little-video tab detail as an Observable. The request goes through a
 * TabLittleVideoService proxy that the INetService, loaded in the constructor, creates for a
 * caller-supplied cache key with NetCacheTime.DEFAULT.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.TabLittleVideoModel;
import com.drarevel.rest.service.TabLittleVideoService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class LittleVideoRepository {
    /**
     * PatchProxy hook; each guarded method hands the call to a replacement when isSupport accepts
     * that method's id and arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public INetService netService;

    private TabLittleVideoService createVideoService(String cacheKey, String cacheTime) {
        Object[] objArr = {cacheKey, cacheTime};
        ChangeQuickRedirect changeQuickRedirect = LittleVideoRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10917424)) {
            return (TabLittleVideoService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10917424);
        }
        return this.netService.create(TabLittleVideoService.class, cacheKey, cacheTime);
    }

    public LittleVideoRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LittleVideoRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8558209)) {
            // A dispatched replacement returns before netService is loaded, leaving it null for
            // createVideoService.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8558209);
            return;
        }
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * The cache key comes from the caller, unlike most requests in these repositories, which pass
     * "force_network"; the cache time is NetCacheTime.DEFAULT.
     */
    public final Observable<TabLittleVideoModel> getLittleVideoTab(String cacheKey) {
        Object[] objArr = {cacheKey};
        ChangeQuickRedirect changeQuickRedirect = LittleVideoRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15351618)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15351618);
        }
        return createVideoService(cacheKey, NetCacheTime.DEFAULT).getLittleVideoTabDetail();
    }
}
