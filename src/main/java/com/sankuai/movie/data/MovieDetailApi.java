/*
 * Wraps the remote movie-detail service behind one object that hands back RxJava Observables, one
 * per kind of movie-detail data or action. The constructor loads an INetService once. Every method
 * builds a MovieDetailService from it through getMovieDetailService, which passes two strings to
 * INetService.create. Read-style loads near the top take that string from the caller, while write
 * actions and many later loads use the fixed pair "force_network" and NetCacheTime.ZERO. Most
 * methods first ask PatchProxy whether the call is redirected and, if so, return its result
 * instead of running the body. Only fetchMovieDetail adds side effects: it reports timing, stores
 * wish state locally and fills a default background color on success, and reports the failure on
 * error.
 */
package com.sankuai.movie.data;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.MovieRedPackageModel;
import com.drarevel.rest.model.moviedetail.MovieReputationVo;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.ReviewTips;
import com.drarevel.rest.model.moviedetail.ShowSuccessBean;
import com.drarevel.rest.model.moviedetail.ViewedSuccessBean;
import com.drarevel.rest.model.moviedetail.WishUserVo;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.service.MovieDetailService;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.metrics.MovieDetailReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public final class MovieDetailApi {
    /**
     * Shared by every guarded method, each of which pairs it with its own number when calling
     * PatchProxy.isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, but public and read at call time by getMovieDetailService, so
     * replacing it changes the service used by every later call.
     */
    public INetService netService;

    /**
     * Looks the service up with the application context of the given context; a null context fails
     * at getApplicationContext unless the call is redirected first.
     */
    public MovieDetailApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15763518)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15763518);
        } else {
            this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        }
    }

    /**
     * Creates a fresh MovieDetailService on every call by handing both strings unchanged to
     * INetService.create; nothing is cached here, so each public method works with its own service
     * object.
     */
    private MovieDetailService getMovieDetailService(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 16134048)) {
            return (MovieDetailService) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 16134048);
        }
        return this.netService.create(MovieDetailService.class, str, str2);
    }

    /**
     * Requests full detail with the caller's j and str plus a true flag, using str2 for both
     * service strings. The attached actions run for each emitted item or error, on the thread that
     * emits it, each time the returned Observable is subscribed, so subscribing twice reports and
     * writes twice.
     */
    public final Observable<MovieFake> fetchMovieDetail(final Context context, long j, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), str, str2}, this, changeQuickRedirect, 5684552)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{context, new Long(j), str, str2}, this, changeQuickRedirect, 5684552);
        }
        return getMovieDetailService(str2, str2).getMovieDetail(j, str, true).doOnNext(new Action1<MovieFake>() {
            @Override
            public void call(MovieFake movieFake) {
                handleFake(movieFake);
            }

            // Reports success before anything else, even when the item is null. It then stamps
            // actorEndTime with the current wall-clock time so that checkFinished, called right
            // after, already sees the new value.
            private void handleFake(MovieFake movieFake) {
                MovieDetailReporter.INSTANCE.recordResult("detail_info", true, "");
                MovieDetailReporter.INSTANCE.actorEndTime = System.currentTimeMillis();
                MovieDetailReporter.INSTANCE.checkFinished();
                // Local wish data is written only for non-null items flagged as fetched from the
                // network, so an item that arrived another way never overwrites stored state.
                if (movieFake != null && movieFake.dataIsFromNet) {
                    LocalWishProvider localWishProvider = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class);
                    long id = movieFake.getId();
                    // Only a wishst of exactly 1 stores true; 0, 2 or any other value stores
                    // false, so wishst 2 writes (id, false).
                    boolean z = true;
                    if (movieFake.getWishst() != 1) {
                        z = false;
                    }
                    localWishProvider.insertOrReplaceWishStatus(id, z);
                    // A wish count of 0 skips the write, so an earlier stored count survives;
                    // wishNum 0 leaves it untouched, wishNum 35 stores (id, 35). The provider is
                    // loaded again here rather than reusing the one above.
                    if (movieFake.getWishNum() != 0) {
                        ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(movieFake.getId(), movieFake.getWishNum());
                    }
                }
                // Runs whether or not the item came from the network: a null or empty
                // backgroundColor is replaced with a fixed hex color, so any later reader of this
                // field gets a non-empty string.
                if (movieFake != null && TextUtils.isEmpty(movieFake.backgroundColor)) {
                    movieFake.backgroundColor = "#182037";
                }
            }
        }).doOnError(new Action1<Throwable>() {
            // Passes the throwable's message as is, which may be null. doOnError does not consume
            // the error, so subscribers still receive it after this report.
            private void handleError(Throwable th) {
                MovieDetailReporter.INSTANCE.recordResult("detail_info", false, th.getMessage());
            }

            @Override
            public void call(Throwable th) {
                handleError(th);
            }
        });
    }

    /**
     * Plain detail request with an empty second argument and none of fetchMovieDetail's reporting
     * or storage; str is used for both service strings.
     */
    public final Observable<MovieFake> loadMovieDetail(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 11733635)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 11733635);
        }
        return getMovieDetailService(str, str).getMovieDetail(j, "");
    }

    /**
     * Same shape as loadMovieDetail but calls getMovieBasicInfo, with Boolean.TRUE as its third
     * argument.
     */
    public final Observable<MovieFake> loadMovieBasicInfo(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 13207592)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 13207592);
        }
        return getMovieDetailService(str, str).getMovieBasicInfo(j, "", Boolean.TRUE);
    }

    public final Observable<UGCSwitchs> loadUgcSwitchs(long j, int i, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), 1, str}, this, changeQuickRedirect, 632027)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), 1, str}, this, changeQuickRedirect, 632027);
        }
        return getMovieDetailService(str, str).getUGCEntrance(j, "1");
    }

    public final Observable<MoviePublicityAreaVoModel> loadPublicityArea(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 6752635)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 6752635);
        }
        return getMovieDetailService(str, str).getMoviePublicityArea(j);
    }

    public final Observable<ListActor> loadActorList(long j, boolean z, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), (byte) 1, str}, this, changeQuickRedirect, 5238893)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), (byte) 1, str}, this, changeQuickRedirect, 5238893);
        }
        return getMovieDetailService(str, str).getMovieActorList(j, true);
    }

    public final Observable<MovieBox> loadMovieBox(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 14337517)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 14337517);
        }
        return getMovieDetailService(str, str).getMovieBox(j);
    }

    public final Observable<List<Feature>> loadRelatedFeatures(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 4875960)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 4875960);
        }
        return getMovieDetailService(str, str).getMovieRelated(j);
    }

    public final Observable<CartoonListBean> loadCartoonList(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 13306391)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 13306391);
        }
        return getMovieDetailService(str, str).getMovieCartoonRequest(j, true);
    }

    /**
     * z is forwarded to getTvPlayRequest, and for the redirect check it is encoded as byte 1 for
     * true and byte 0 for false.
     */
    public final Observable<TvPlayVo> loadTvPlay(long j, boolean z, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), z ? (byte) 1 : (byte) 0, str}, this, changeQuickRedirect, 16768473)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), z ? (byte) 1 : (byte) 0, str}, this, changeQuickRedirect, 16768473);
        }
        return getMovieDetailService(str, str).getTvPlayRequest(j, z, true);
    }

    public final Observable<MajorCommentsPreview> loadMajorComments(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 2947429)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 2947429);
        }
        return getMovieDetailService(str, str).getMovieMajorComment(j);
    }

    public final Observable<HonorAchiveVo> loadHonors(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 10105373)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 10105373);
        }
        return getMovieDetailService(str, str).getMovieHonor(j);
    }

    /**
     * Uses the fixed "force_network" and NetCacheTime.ZERO pair instead of a caller-supplied
     * string; j and j2 go straight to deleteMovieViewed with a true flag.
     */
    public final Observable<ViewedSuccessBean> deleteViewed(long j, long j2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2)}, this, changeQuickRedirect, 1215518)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2)}, this, changeQuickRedirect, 1215518);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).deleteMovieViewed(j, j2, true);
    }

    /**
     * This method and the next two go straight to the service without the PatchProxy check that
     * the other methods make.
     */
    public final Observable<ViewedSuccessBean> markViewed(long j) {
        return getMovieDetailService("force_network", NetCacheTime.ZERO).postMovieViewed(j, true);
    }

    public final Observable<MovieReputationVo> loadReputationVo(long j) {
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getMovieReputation(j);
    }

    public final Observable<ReviewTips> loadReviewTips(long j) {
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getScoreTips(j, true);
    }

    public final Observable<ShowSuccessBean> removeSeenShow2(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 2259964)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 2259964);
        }
        // The request body is a map with the single key commentId holding j boxed as a Long.
        HashMap hashMap = new HashMap();
        hashMap.put("commentId", Long.valueOf(j));
        return getMovieDetailService("force_network", NetCacheTime.ZERO).removeSeenShow(hashMap);
    }

    public final Observable<ShowSuccessBean> removeWishShow2(int i, long j) {
        if (PatchProxy.isSupport(new Object[]{1, new Long(j)}, this, changeQuickRedirect, 8667181)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{1, new Long(j)}, this, changeQuickRedirect, 8667181);
        }
        // Builds a two-entry map with favorType set to 1 and favorId set to j; j = 42 gives
        // {favorType=1, favorId=42}.
        HashMap hashMap = new HashMap();
        hashMap.put("favorType", 1);
        hashMap.put("favorId", Long.valueOf(j));
        return getMovieDetailService("force_network", NetCacheTime.ZERO).removeWishShow(hashMap);
    }

    public final Observable<RecordCount> loadRecordCount(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 765238)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 765238);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getRecordCount(j);
    }

    /**
     * All three values pass unchanged to getTimeOrderRecordCount; i is boxed with Integer.valueOf
     * only so it fits the redirect argument array.
     */
    public final Observable<RecordCount> loadTimeOrderRecordCount(long j, int i, long j2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), Integer.valueOf(i), new Long(j2)}, this, changeQuickRedirect, 10833099)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), Integer.valueOf(i), new Long(j2)}, this, changeQuickRedirect, 10833099);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getTimeOrderRecordCount(j, i, j2);
    }

    public final Observable<DistributionVo> loadDistributions(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 13431601)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 13431601);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getDistrobutionList(j);
    }

    public final Observable<MovieRealtimeData> loadRealTimeData(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 14268980)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 14268980);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getRealTimeData(j);
    }

    public final Observable<WishUserVo> loadWishUsers(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 13552671)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 13552671);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getWishUserData(j);
    }

    public final Observable<MovieNewReputation> loadReputation(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 9257358)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 9257358);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getMovieV2Reputation(j);
    }

    public final Observable<MovieRedPackageModel> loadRedPackage(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 4547667)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 4547667);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getMovieRedPackage(j);
    }

    /**
     * Unlike the loads around it, this one takes its service strings from the caller, in the same
     * way as the read methods near the top.
     */
    public final Observable<MovieBoxScreenShot> loadBoxScreenShots(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, this, changeQuickRedirect, 1862487)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, this, changeQuickRedirect, 1862487);
        }
        return getMovieDetailService(str, str).getMovieBoxScreenShot(j);
    }

    public final Observable<HotTopicEntryVO> loadHotTopics(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 11667899)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 11667899);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getHotTopicList(j);
    }

    public final Observable<MovieModel> loadCardDetail(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 16269639)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 16269639);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getMovieCardDetail(j);
    }

    public final Observable<CouponInfo> loadCouponInfo(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 12791373)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 12791373);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).getCouponInfo(j);
    }

    /**
     * Sends j and j2 unchanged to postWishStatus. Nothing here touches LocalWishProvider; in this
     * class, local wish state is written only by fetchMovieDetail's success action.
     */
    public final Observable<SuccessBean> postWishStatus2(long j, long j2) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2)}, this, changeQuickRedirect, 11330636)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2)}, this, changeQuickRedirect, 11330636);
        }
        return getMovieDetailService("force_network", NetCacheTime.ZERO).postWishStatus(j, j2);
    }
}
