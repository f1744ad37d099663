/*
 * Wraps the collect, uncollect, collected-status and approve-count requests for user content as
 * Observables. Each request gets a UGCLikeService proxy from the INetService loaded in the
 * constructor, using "force_network" and NetCacheTime.DEFAULT. All but collectUgc attach the login
 * token, read from ILoginSession when the method runs. The constructor and each method first let
 * PatchProxy dispatch to a replacement.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ApproveNum;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.UGCLikeService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class UGCLikeRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    public INetService netService;
    public ILoginSession loginSession;

    public UGCLikeRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9573646)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9573646);
            // Returning here leaves netService and loginSession null.
            return;
        }
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    private UGCLikeService createLikeService(String cacheKey, String cacheTime) {
        Object[] objArr = {cacheKey, cacheTime};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4582053)) {
            return (UGCLikeService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4582053);
        }
        // The cache key and time are handed to INetService unchanged.
        return this.netService.create(UGCLikeService.class, cacheKey, cacheTime);
    }

    public final Observable<SuccessBean> collectUgc(long id, int type) {
        Object[] objArr = {new Long(id), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10089557)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10089557);
        }
        // Sends only the id and type; unlike the other three requests, no token is passed.
        return createLikeService("force_network", NetCacheTime.DEFAULT).collect(id, type);
    }

    public final Observable<SuccessBean> uncollectUgc(long id, int type) {
        Object[] objArr = {new Long(id), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15730635)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15730635);
        }
        // Takes the same id and type as collectUgc, plus the token read when this method is
        // called.
        return createLikeService("force_network", NetCacheTime.DEFAULT).unCollect(id, type, this.loginSession.getToken());
    }

    public final Observable<SuccessBean> isCollected2(long id, int type) {
        Object[] objArr = {new Long(id), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2343567)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2343567);
        }
        // The token is read now, so the status reflects whoever was logged in when the Observable
        // was built, not when it is subscribed.
        return createLikeService("force_network", NetCacheTime.DEFAULT).isCollected(id, type, this.loginSession.getToken());
    }

    public final Observable<ApproveNum> getApproveNum(long id, int type) {
        Object[] objArr = {new Long(id), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = UGCLikeRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7322940)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7322940);
        }
        // Requests the approve count for the given id and type with the current token and
        // "force_network".
        return createLikeService("force_network", NetCacheTime.DEFAULT).getCurrentPageApproveNum(id, type, this.loginSession.getToken());
    }
}
