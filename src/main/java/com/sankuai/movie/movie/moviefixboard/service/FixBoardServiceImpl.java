/*
 * Implements the fixed-board API by asking the app's network service for a FixBoardService on each
 * request and forwarding board id, offset and limit unchanged. The constructor resolves
 * INetService once from the application context, and both request methods go through createService
 * with the prefer_cache mode and a half-hour cache time. Every method first asks PatchProxy
 * whether a redirect is registered for its numeric id; if one is, it returns whatever
 * accessDispatch yields and skips its own body.
 */
package com.sankuai.movie.movie.moviefixboard.service;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.FixBoardCelebritiesPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.FixBoardMoviePageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class FixBoardServiceImpl implements FixBoardService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; createService dereferences it on every request, so it must be
     * loaded before any call.
     */
    public INetService netService;

    public FixBoardServiceImpl(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9926835)) {
            PatchProxy.accessDispatch(args, this, redirect, 9926835);
        } else {
            // Loads through the application context rather than the context passed in.
            this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        }
    }

    /**
     * Both request methods pass identical cache settings, so the movies and celebrities endpoints
     * share one caching policy.
     */
    private FixBoardService createService(String cacheMode, String cacheTime) {
        Object[] args = {cacheMode, cacheTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 3926160) ? (FixBoardService) PatchProxy.accessDispatch(args, this, redirect, 3926160) : this.netService.create(FixBoardService.class, cacheMode, cacheTime);
    }

    @Override // com.sankuai.movie.movie.moviefixboard.service.FixBoardService
    public final Observable<FixBoardMoviePageWrap> getFixBoardMovies(int boardId, int offset, int limit) {
        Object[] args = {Integer.valueOf(boardId), Integer.valueOf(offset), Integer.valueOf(limit)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cache mode and time are passed straight to INetService.create; this class keeps no
        // cache of its own.
        return PatchProxy.isSupport(args, this, redirect, 12169849) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, 12169849) : createService("prefer_cache", NetCacheTime.HALF_HOUR).getFixBoardMovies(boardId, offset, limit);
    }

    @Override // com.sankuai.movie.movie.moviefixboard.service.FixBoardService
    public final Observable<FixBoardCelebritiesPageWrap> getFixBoardCelebrities(int boardId, int offset, int limit) {
        Object[] args = {Integer.valueOf(boardId), Integer.valueOf(offset), Integer.valueOf(limit)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 7312056) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, 7312056) : createService("prefer_cache", NetCacheTime.HALF_HOUR).getFixBoardCelebrities(boardId, offset, limit);
    }
}
