/*
 * Requests a recommended movie list for an area from recommend.json, with no paging parameters.
 * The constructor registers the Retrofit interface with MovieServiceBase. queryOverseaRecomm gets
 * an instance via getApi(useNewApi), calls the endpoint and maps each OverseaRecommVo to its data
 * field. PatchProxy is consulted first in each method and lambda, and a registered replacement's
 * result is returned instead.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.MovieServiceBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public class OverseaRecommService extends MovieServiceBase<OverseaRecommService.OverseaRecommServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * super runs before the PatchProxy check, so the interface is registered on both paths.
     */
    public OverseaRecommService(Context context) {
        super(context, OverseaRecommService.OverseaRecommServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0cccd71a4ddd6b435de5a872a0b18e11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0cccd71a4ddd6b435de5a872a0b18e11");
        }
    }

    /**
     * Takes only an area; unlike the hot and coming queries, no offset or limit is sent, so the
     * server decides how many items come back.
     */
    public Observable<OverseaRecomm> queryOverseaRecomm(boolean useNewApi, String area) {

        if (PatchProxy.isSupport(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area}, this, changeQuickRedirect, false, "88e94a594252dc40f714f7dcfc951a12", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area}, this, changeQuickRedirect, false, "88e94a594252dc40f714f7dcfc951a12");
        }

        // Unwraps data from each envelope. A response without data emits null to subscribers.
        return getApi(useNewApi).queryOverseaRecomm(area).map((OverseaRecommVo result) -> {
            if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "c377236e12359c31b8806528a4a27914", 4611686018427387904L)) {
                return (OverseaRecomm) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "c377236e12359c31b8806528a4a27914");
            }

            return result.data;
        });
    }

    /**
     * Holds only the movie list; there is no paging block here.
     */
    public static class OverseaRecomm {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Movie> recommend;
    }

    public static class OverseaRecommVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OverseaRecomm data;
    }

    /**
     * Package-private interface; its single query parameter is area.
     */
    interface OverseaRecommServiceApi {
        @GET("mmdb/movie/oversea/recommend.json")
        Observable<OverseaRecommService.OverseaRecommVo> queryOverseaRecomm(@Query("area") String area);
    }
}
