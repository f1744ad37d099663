/*
 * Fetches a user's profile data as Observables: rank, first and recent marked works, UGC counts,
 * and wish number and reservations. It also sends video-plus and feed-approve actions. Every call
 * builds a ReviewService proxy from the INetService that the constructor loads with the
 * application context, using "force_network" and NetCacheTime.DEFAULT. Arguments pass straight
 * through to the service.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.MineWishNumberModel;
import com.drarevel.rest.model.mine.MineWishReservationModel;
import com.drarevel.rest.model.mine.UserCareerRank;
import com.drarevel.rest.model.mine.UserCareerWorksVO;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.pgc.PlusVo;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.drarevel.rest.service.ReviewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class UserProfileRepository2 {
    /**
     * PatchProxy hook; isSupport checks it against each guarded method's id and boxed arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public INetService netService;

    public UserProfileRepository2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9518308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9518308);
            // A dispatched replacement returns before netService is loaded.
            return;
        }
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * Every caller below passes "force_network" and NetCacheTime.DEFAULT, and both reach
     * INetService unchanged.
     */
    private ReviewService createReviewService(String cacheKey, String cacheTime) {
        Object[] objArr = {cacheKey, cacheTime};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7012668)) {
            return (ReviewService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7012668);
        }
        return this.netService.create(ReviewService.class, cacheKey, cacheTime);
    }

    public final Observable<UserCareerRank> getUserRank(long userId) {
        // The id is boxed into the argument array only for PatchProxy; the service receives the
        // primitive.
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2083714)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2083714);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).getUserMarkedRank(userId);
    }

    public final Observable<UserCareerWorksVO> getFirstTimeWorks(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10623257)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10623257);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).getUserFistTimeWorks(userId);
    }

    public final Observable<UserCareerWorksVO> getRecentMarkWorks(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8986063)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8986063);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).getUserRecentMarkWork(userId);
    }

    public final Observable<UserFeed> getUgcCount(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9963620)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9963620);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).getUserUgcCount(userId);
    }

    /**
     * Both values pass unchanged to videoCountPlus; no range check is made here, so zero or
     * negative ids are sent as given.
     */
    public final Observable<PlusVo> countVideoPlus(long videoId, int i) {
        Object[] objArr = {new Long(videoId), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9830826)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9830826);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).videoCountPlus(videoId, i);
    }

    public final Observable<SuccessBean> approveFeed(int type, long feedId, long targetId, int action) {
        // Boxed in declaration order (type, feedId, targetId, action) for PatchProxy, and passed
        // to feedCommonApprove in that same order.
        Object[] objArr = {Integer.valueOf(type), new Long(feedId), new Long(targetId), Integer.valueOf(action)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10752179)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10752179);
        }
        return createReviewService("force_network", NetCacheTime.DEFAULT).feedCommonApprove(type, feedId, targetId, action);
    }

    /**
     * Unlike the other methods there is no PatchProxy check, so the request is built directly
     * every time.
     */
    public final Observable<MineWishNumberModel> getWishNumber(long userId) {
        return createReviewService("force_network", NetCacheTime.DEFAULT).getMineWishNumber(userId);
    }

    public final Observable<MineWishReservationModel> getWishReservation(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect = UserProfileRepository2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10711311)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10711311);
        }
        // Same request shape as getWishNumber, but guarded by PatchProxy like the rest.
        return createReviewService("force_network", NetCacheTime.DEFAULT).getMineWishReservation(userId);
    }
}
