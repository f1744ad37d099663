/*
 * Fetches cinema filter data as RxJava observables through a Retrofit interface supplied by
 * BaseRetrofitService. getInstance builds a service over the facade from MovieRxServiceLocator.
 * Each query method passes its boolean to getApi, adds the current city id, and maps the
 * MovieMmcsResponse through MmcsDataMapper.INSTANCE to a bare MovieCinemaFilterInfo. Each public
 * method first asks PatchProxy whether a patch handles the call, and returns the patch's result
 * when it does.
 */
package com.sankuai.movie.trade.net;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.net.MovieRxServiceLocator;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.android.movie.tradebase.service.MmcsDataMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.locate.MYLocationHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Cinema filter lookups. The city always comes from CityController at call time, not from a value
 * fixed at construction.
 */
public class MovieCinemaService extends BaseRetrofitService<MovieCinemaService.MovieCinemaApi> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * CityController singleton read on every query; it stays null if a patch took over the
     * constructor, because the early return skips the assignments.
     */
    private CityController cityList;
    private MYLocationHelper commonHelper;

    /**
     * Both methods call the same path with channelId=1 fixed in the URL, and both are annotated to
     * prefer cached responses that expire after 15 minutes.
     */
    public interface MovieCinemaApi {
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 15)
        @GET("/mmcs/cinema/v1/select/items.json?channelId=1")
        Observable<MovieMmcsResponse<MovieCinemaFilterInfo>> getCinemaFilterInfo(@Query("cityId") long j);

        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 15)
        @GET("/mmcs/cinema/v1/select/items.json?channelId=1")
        Observable<MovieMmcsResponse<MovieCinemaFilterInfo>> getCinemaFilterInfo(@Query("cityId") long j, @Query("movieId") long j2, @Query("showDate") String str);
    }

    /**
     * Private, so instances come only from getInstance; super receives MovieCinemaApi.class, which
     * is the interface that getApi hands back.
     */
    private MovieCinemaService(IMovieRxServiceFacade iMovieRxServiceFacade) {
        super(iMovieRxServiceFacade, MovieCinemaApi.class);
        if (PatchProxy.isSupportConstructor(new Object[]{iMovieRxServiceFacade}, this, quickRedirect, false, "8f2905f5edf9bd5b7c0194179edab502", new Class[]{IMovieRxServiceFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRxServiceFacade}, this, quickRedirect, false, "8f2905f5edf9bd5b7c0194179edab502", new Class[]{IMovieRxServiceFacade.class}, Void.TYPE);
            return;
        }
        this.cityList = CityController.getInstance(MovieApplication.getInstance());
        this.commonHelper = MYLocationHelper.getInstance();
    }

    /**
     * Builds a new service on each call rather than reusing one, so each caller fetches the
     * CityController and MYLocationHelper singletons again.
     */
    public static MovieCinemaService getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ee1d0d672d1323d9e43f58b72c27f64b", new Class[0], MovieCinemaService.class) ? (MovieCinemaService) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ee1d0d672d1323d9e43f58b72c27f64b", new Class[0], MovieCinemaService.class) : new MovieCinemaService(MovieRxServiceLocator.getFacade());
    }

    /**
     * The city id is read when this method builds the observable, not when it is subscribed, so a
     * city change between the two does not alter the request; the boolean reaches the patch check
     * as a Byte of 1 or 0.
     */
    public final Observable<MovieCinemaFilterInfo> getFilterInfo(boolean z) {
        return PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "97a35843749462af8970d5c11f654497", new Class[]{Boolean.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "97a35843749462af8970d5c11f654497", new Class[]{Boolean.TYPE}, Observable.class) : getApi(z).getCinemaFilterInfo(this.cityList.getCurrentCity().getId()).map(MmcsDataMapper.INSTANCE);
    }

    /**
     * The show date string is forwarded to the query unchanged, with no format check here.
     */
    public final Observable<MovieCinemaFilterInfo> getFilterInfoByMovie(long j, String str, boolean z) {
        // Works like getFilterInfo, plus movie id and show date, and maps the result the same
        // way.
        return PatchProxy.isSupport(new Object[]{new Long(j), str, new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "ab8a741360506115613fd5f77ea6e932", new Class[]{Long.TYPE, String.class, Boolean.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(j), str, new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "ab8a741360506115613fd5f77ea6e932", new Class[]{Long.TYPE, String.class, Boolean.TYPE}, Observable.class) : getApi(z).getCinemaFilterInfo(this.cityList.getCurrentCity().getId(), j, str).map(MmcsDataMapper.INSTANCE);
    }
}
