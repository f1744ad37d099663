package com.meituan.android.movie.tradebase.indep.copywriter;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.FacadeHolder;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.MovieRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * CopyWriter service.
 */
public class MovieCopyWriterService extends MovieRetrofitService<MovieCopyWriterService.MovieCopyWriterApi> {

    /**
     * Handed to every PatchProxy.isSupport check in this class. When a check reports true, the
     * accessDispatch result replaces the body that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MovieCopyWriterApi {
        /**
         * The annotation holds a full URL, so this call does not depend on the facade's base
         * address. The four parameters are sent as the query string.
         */
        @GET("https://config.ticketing.example/api/alert/getUpdates.json")
        rx.d<MovieResponseAdapter<MovieCopyWriterBean>> downloadCopyWriter(@Query("clientType") int clientType, @Query("appId") int appId, @Query("versionId") int versionId, @Query("appKey") String appKey);
    }

    /**
     * Private, so instances come only from getInstance().
     */
    private MovieCopyWriterService(IMovieRetrofitFacade facade) {
        super(facade, MovieCopyWriterApi.class);
        if (PatchProxy.isSupport(new Object[]{facade}, this, changeQuickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", 4611686018427387904L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{facade}, this, changeQuickRedirect, false, "42674aeb12ff3a992e691d9106d298c0", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * Get instance.
     */
    public static MovieCopyWriterService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", 4611686018427387904L, new Class[0], MovieCopyWriterService.class)) {
            return (MovieCopyWriterService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2856367cb1fe068fdb74cf81f7cbbebf", new Class[0], MovieCopyWriterService.class);
        }
        // Builds a new service on every call instead of caching one. Callers that want to reuse it
        // must keep the reference.
        return new MovieCopyWriterService(FacadeHolder.getFacade());
    }

    /**
     * Fetch copy writer.
     */
    public final rx.d<MovieCopyWriterBean> fetchCopyWriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", 4611686018427387904L, new Class[0], rx.d.class)) {
            return (rx.d) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75b4c70166c06bb09aa8e942434fd1f3", new Class[0], rx.d.class);
        }
        // clientType is always sent as 1. Subscribers receive the bean itself, not the
        // MovieResponseAdapter around it, and unwrapResponse() bridges the two types.
        return getApi(true).downloadCopyWriter(1, AppInfo.getAppInfo().getAppId(), AppInfo.getAppInfo().getVersionId(), AppInfo.getAppInfo().getAppKey()).h(unwrapResponse());
    }
}
