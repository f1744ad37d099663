/*
 * Gives one process-wide access point for the overseas home requests, backed by two
 * network-created implementations of the same MovieOverseasService interface that differ only in
 * cache time. getInstance builds the single instance lazily, and each request method delegates to
 * one of the two backing services. Each method first offers the call to a hot-patch registered in
 * changeQuickRedirect through PatchProxy; when a patch handles it, the patch's result is returned
 * and the method's own body does not run.
 */
package com.sankuai.movie.home;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieOverseasServiceImpl implements MovieOverseasService {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile MovieOverseasServiceImpl instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieOverseasService forceNetworkService;
    public MovieOverseasService preferNetworkService;

    public static MovieOverseasServiceImpl getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieOverseasServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4995252)) {
            return (MovieOverseasServiceImpl) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4995252);
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. Only the
        // application context is passed on, so a caller that passes an Activity does not tie the
        // singleton to it.
        if (instance == null) {
            synchronized (MovieOverseasServiceImpl.class) {
                if (instance == null) {
                    instance = new MovieOverseasServiceImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private MovieOverseasServiceImpl(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieOverseasServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4543534)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4543534);
            return;
        }
        INetService iNetService = ServiceLoaderFacade.load(context, INetService.class);
        // Both services implement the same interface; the zero cache time here and the half-hour
        // cache time below are what separate them.
        this.forceNetworkService = iNetService.create(MovieOverseasService.class, "force_network", NetCacheTime.ZERO);
        this.preferNetworkService = iNetService.create(MovieOverseasService.class, "prefer_network", NetCacheTime.HALF_HOUR);
    }

    @Override
    public Observable<MovieHotSearchWords> getMovieHotSearchWords() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOverseasServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3031401)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3031401);
        }
        // Hot search words always go through the zero-cache service.
        return this.forceNetworkService.getMovieHotSearchWords();
    }

    @Override
    public Observable<MovieOverseasHomeVM.OverseasFeedModelZip> loadMovieOverseasFeed(int i, int i2, long j) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieOverseasServiceImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12384357)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12384357);
        }
        // Feed pages go through the half-hour-cache service, with all three arguments passed on
        // unchanged.
        return this.preferNetworkService.loadMovieOverseasFeed(i, i2, j);
    }
}
