/*
 * Fetches the copy-writer bean from a fixed remote endpoint with a Retrofit-style interface
 * returning Rx observables. getInstance builds a new service around the facade from
 * MovieRxServiceLocator, and fetchCopyWriter reads the request values from CopyWriterHelper, calls
 * downloadCopyWriter and unwraps the response so subscribers get the bean alone.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.net.MovieRxServiceLocator;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.MovieApplication;

import rx.Observable;

/**
 * CopyWriter service.
 */
public class MovieCopyWriterService extends BaseRetrofitService<MovieCopyWriterService.MovieCopyWriterApi> {

    /**
     * Passed to every PatchProxy.isSupport check in this class together with a per-method hash
     * string, so one static value governs dispatch for all methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MovieCopyWriterApi {
        @GET("https://config.ticketing.example/api/alert/getUpdates.json")
        Observable<MovieResponseAdapter<MovieCopyWriterBean>> downloadCopyWriter(@Query("clientType") int clientType, @Query("appId") int appId, @Query("versionId") int versionId, @Query("appKey") String appKey);
    }

    /**
     * Private, so instances come only from getInstance; Java requires super to run first, so the
     * base class registers MovieCopyWriterApi before the PatchProxy check can do anything.
     */
    private MovieCopyWriterService(IMovieRxServiceFacade facade) {
        super(facade, MovieCopyWriterApi.class);
        // When PatchProxy reports support, accessDispatch runs in place of the rest of the body;
        // here the body is otherwise empty.
        if (PatchProxy.isSupport(new Object[]{facade}, this, changeQuickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", 4611686018427387904L, new Class[]{IMovieRxServiceFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{facade}, this, changeQuickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", new Class[]{IMovieRxServiceFacade.class}, Void.TYPE);
        }
    }

    /**
     * Get instance.
     */
    public static MovieCopyWriterService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", 4611686018427387904L, new Class[0], MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", new Class[0], MovieCopyWriterService.class);
        }
        // No instance is cached: each call that PatchProxy does not dispatch builds a new service,
        // so a caller wanting reuse must keep the returned object.
        return new MovieCopyWriterService(MovieRxServiceLocator.getFacade());
    }

    /**
     * Fetch copy writer.
     */
    public final Observable<MovieCopyWriterBean> fetchCopyWriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", new Class[0], Observable.class);
        }
        // clientType is always sent as 1. Subscribers receive the bean itself, not the
        // MovieResponseAdapter around it, and unwrapResponse() bridges the two types. The helper
        // keeps the app id, version and app key under getVersionCode, getCityId and getCityName.
        CopyWriterHelper helper = CopyWriterHelper.getInstance(MovieApplication.getAppContext());
        // The arguments follow the declared order clientType, appId, versionId, appKey, so
        // swapping two of the int getters would silently send wrong values without a compile
        // error.
        return getApi(true).downloadCopyWriter(1, helper.getVersionCode(), helper.getCityId(), helper.getCityName()).compose(BaseRetrofitService.<MovieCopyWriterBean>unwrapResponse());
    }
}
