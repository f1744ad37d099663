/*
 * Declares a Retrofit GET request for copy-writer data and exposes it as an RxJava Observable. The
 * private constructor passes MovieCopyWriterApi.class and a facade to BaseRetrofitService, and
 * getApi then supplies an implementation of that interface. getInstance builds a new service from
 * MovieRxServiceLocator's facade on every call, so no instance is shared. fetchCopyWriter fills
 * the four query parameters from the shared CopyWriterHelper and strips the response envelope
 * before emitting.
 */
package com.sankuai.movie.copywriter.service;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.net.MovieRxServiceLocator;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import com.sankuai.movie.MovieApplication;
import rx.Observable;

public class MovieCopyWriterService extends BaseRetrofitService<MovieCopyWriterService.MovieCopyWriterApi> {
    /**
     * When this holds a replacement for a method, the PatchProxy check at the top of that method
     * runs it instead of the body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public interface MovieCopyWriterApi {
        @GET("https://config.ticketing.example/api/alert/getUpdates.json")
        Observable<MovieMmcsResponse<MovieCopyWriterBean>> downloadCopyWriter(@Query("clientType") int clientType, @Query("appId") int appId, @Query("versionId") int versionId, @Query("appKey") String appKey);
    }

    private MovieCopyWriterService(IMovieRxServiceFacade iMovieRxServiceFacade) {
        // This call must come first in the constructor, so the API class is registered with the
        // base service before any dispatch check runs.
        super(iMovieRxServiceFacade, MovieCopyWriterApi.class);
        if (PatchProxy.isSupportConstructor(new Object[]{iMovieRxServiceFacade}, this, patchRedirect, false, "ce80098eb68f9a231a141e4083ef4e74", new Class[]{IMovieRxServiceFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRxServiceFacade}, this, patchRedirect, false, "ce80098eb68f9a231a141e4083ef4e74", new Class[]{IMovieRxServiceFacade.class}, Void.TYPE);
        }
    }

    public static MovieCopyWriterService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "063d1cfeb49568661dd7f8928745ed6a", new Class[0], MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "063d1cfeb49568661dd7f8928745ed6a", new Class[0], MovieCopyWriterService.class);
        }
        // No instance is cached, so each call allocates a new service around whatever facade the
        // locator returns at that moment.
        return new MovieCopyWriterService(MovieRxServiceLocator.getFacade());
    }

    /**
     * The query values are read from the CopyWriterHelper at call time, so it must be
     * initialized first. clientType is fixed at 1 and getApi is always called with true.
     */
    public final Observable<MovieCopyWriterBean> fetchCopyWriter(boolean refresh) {
        // The boolean is boxed as a Byte of 1 or 0 because PatchProxy takes its arguments as an
        // Object array.
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "421bcad238e4ac949d27086d4b844d30", new Class[]{Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "421bcad238e4ac949d27086d4b844d30", new Class[]{Boolean.TYPE}, Observable.class);
        }
        // unwrapResponse turns the MovieMmcsResponse envelope into the bare MovieCopyWriterBean
        // this method returns. The helper keeps the app id, version and app key under
        // getVersionCode, getCityId and getCityName.
        CopyWriterHelper helper = CopyWriterHelper.getInstance(MovieApplication.getAppContext());
        // The helper getters run when this line executes, not on subscription, so a later
        // subscription still sends the values read here.
        return getApi(true).downloadCopyWriter(1, helper.getVersionCode(), helper.getCityId(), helper.getCityName()).compose(BaseRetrofitService.<MovieCopyWriterBean>unwrapResponse());
    }
}
