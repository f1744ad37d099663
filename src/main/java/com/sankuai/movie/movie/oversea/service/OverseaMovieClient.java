/*
 * Fetches overseas coming, hot and recommended movie lists through OverSeaService, and writes the
 * movies' wish flags and wish counts into LocalWishProvider as each response passes through the
 * returned Observable. Each public fetch method builds a service from the shared INetService with
 * two caller-supplied strings and attaches a callback with doOnNext. That callback calls the
 * matching static on*Loaded method, which forwards to a private cache method that takes the
 * model's movie list and hands it to cacheWishes. Caching happens only when the Observable
 * actually emits a model.
 */
package com.sankuai.movie.movie.oversea.service;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.INetService;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaComingModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaHotModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public final class OverseaMovieClient {
    /**
     * When PatchProxy.isSupport accepts a call under this field, the method returns or runs
     * PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Loaded once in the constructor and reused by createService for every request.
     */
    public INetService netService;

    public OverseaMovieClient(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8373125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8373125);
            return;
        }
        this.context = context;
        // INetService is looked up through the application context, not the given one. The given
        // context is still kept for the later LocalWishProvider lookups, which also go through its
        // application context.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * Passes both strings unchanged to INetService.create together with the interface. The use
     * cases pass "force_network" and NetCacheTime.ZERO here, so what these values mean is decided
     * by INetService.
     */
    private OverSeaService createService(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 38651)) {
            return (OverSeaService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 38651);
        }
        return this.netService.create(OverSeaService.class, str, str2);
    }

    public final Observable<OverseaRecommendModel> recommendMovies(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4522909)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4522909);
        }
        // doOnNext runs RecommendWishCallback on each emitted model before downstream subscribers
        // see it. If caching throws, subscribers receive that exception as an error instead of the
        // model.
        return createService(str2, str3).getRecommendMovies(str).doOnNext(new RecommendWishCallback(this));
    }

    private void cacheRecommendWishes(OverseaRecommendModel overseaRecommendModel) {
        Object[] objArr = {overseaRecommendModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8464754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8464754);
        } else if (overseaRecommendModel != null) {
            cacheWishes(overseaRecommendModel.recommend);
        }
    }

    public final Observable<OverseaHotModel> hotMovies(String str, int i, int i2, String str2, String str3) {
        Object[] objArr = {str, i, i2, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4099970)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4099970);
        }
        // Same pattern as recommendMovies, with area, offset and limit forwarded to the hot
        // endpoint and HotWishCallback attached.
        return createService(str2, str3).getHotMovies(str, i, i2).doOnNext(new HotWishCallback(this));
    }

    private void cacheHotWishes(OverseaHotModel overseaHotModel) {
        Object[] objArr = {overseaHotModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6722787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6722787);
        } else if (overseaHotModel != null) {
            cacheWishes(overseaHotModel.hot);
        }
    }

    public final Observable<OverseaComingModel> comingMovies(String str, int i, int i2, String str2, String str3) {
        Object[] objArr = {str, i, i2, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16762619)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16762619);
        }
        // Same pattern again for the coming endpoint, with ComingWishCallback doing the caching.
        return createService(str2, str3).getComingMovies(str, i, i2).doOnNext(new ComingWishCallback(this));
    }

    private void cacheComingWishes(OverseaComingModel overseaComingModel) {
        Object[] objArr = {overseaComingModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15182503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15182503);
        } else if (overseaComingModel != null) {
            cacheWishes(overseaComingModel.coming);
        }
    }

    /**
     * Builds two maps keyed by movie id and hands each to LocalWishProvider through an
     * insert-or-replace call. When CollectionUtils2 reports the list as empty, nothing is written.
     */
    private void cacheWishes(List<Movie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5092050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5092050);
        } else if (!CollectionUtils2.isEmpty(list)) {
            Map<Long, Boolean> hashMap = new HashMap<>();
            Map<Long, Integer> hashMap2 = new HashMap<>();
            for (Movie movie : list) {
                // Status is true only when wishst is exactly 1, and any other value is stored as
                // false. A repeated id keeps its last occurrence. Example: {id 7, wishst 1,
                // wishNum 0} and {id 9, wishst 0, wishNum 5} give status {7: true, 9: false} and
                // counts {9: 5}.
                hashMap.put(movie.getId(), movie.getWishst() == 1);
                // A movie with wishNum 0 is left out of the count map, so it gets no count write,
                // but its status is still written.
                if (movie.getWishNum() != 0) {
                    hashMap2.put(movie.getId(), movie.getWishNum());
                }
            }
            // LocalWishProvider is looked up again for each write. Status is written before
            // counts, and the count map is passed even when it is empty because every count was
            // zero.
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(hashMap);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(hashMap2);
        }
    }

    /**
     * These static entry points let the callback classes reach the private cache methods of the
     * client they hold.
     */
    public static void onComingLoaded(OverseaMovieClient overseaMovieClient, OverseaComingModel overseaComingModel) {
        overseaMovieClient.cacheComingWishes(overseaComingModel);
    }

    public static void onHotLoaded(OverseaMovieClient overseaMovieClient, OverseaHotModel overseaHotModel) {
        overseaMovieClient.cacheHotWishes(overseaHotModel);
    }

    public static void onRecommendLoaded(OverseaMovieClient overseaMovieClient, OverseaRecommendModel overseaRecommendModel) {
        overseaMovieClient.cacheRecommendWishes(overseaRecommendModel);
    }
}
