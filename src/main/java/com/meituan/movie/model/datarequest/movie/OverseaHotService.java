/*
 * Fetches a paged list of movies for an area from hot.json and returns only the payload.
 * MovieServiceBase receives the interface class in the constructor. queryOverseaHot picks an
 * instance with getApi(useNewApi), issues the request, and maps each OverseaHotVo to its data.
 * OverseaHot holds the movie list and its own Paging type, separate from the one in the coming
 * service. Each method and lambda first asks PatchProxy for a registered replacement and returns
 * that result when present.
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

public class OverseaHotService extends MovieServiceBase<OverseaHotService.OverseaHotServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The super call registers the API interface before the PatchProxy check, so a dispatched
     * replacement still sees it set.
     */
    public OverseaHotService(Context context) {
        super(context, OverseaHotService.OverseaHotServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b709d637f96ce22c64f746aa4f4e999e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b709d637f96ce22c64f746aa4f4e999e");
        }
    }

    /**
     * useNewApi only chooses which API instance getApi returns. area, offset and limit go straight
     * into the query, for example offset 0 and limit 10 for the first request.
     */
    public Observable<OverseaHot> queryOverseaHot(boolean useNewApi, String area, int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area, offset, limit}, this, changeQuickRedirect, false, "66784ce49ed0a38761e856c98ee628fe", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area, offset, limit}, this, changeQuickRedirect, false, "66784ce49ed0a38761e856c98ee628fe");
        }

        // Emits result.data for each response. A response whose data is missing yields null
        // downstream instead of an error.
        return getApi(useNewApi).queryOverseaHot(area, offset, limit).map((OverseaHotService.OverseaHotVo result) -> {
            // Called with a null target and the static flag, since the lambda touches no instance
            // fields.
            if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "438cf10df3a8c7d71bce9efdc347382d", 4611686018427387904L)) {
                return (OverseaHotService.OverseaHot) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "438cf10df3a8c7d71bce9efdc347382d");
            }

            return result.data;
        });
    }

    /**
     * Relative path resolved against the Retrofit base URL. The query names must match what the
     * server reads.
     */
    interface OverseaHotServiceApi {
        @GET("mmdb/movie/oversea/hot.json")
        Observable<OverseaHotService.OverseaHotVo> queryOverseaHot(@Query("area") String area, @Query("offset") int offset, @Query("limit") int limit);
    }

    public static class OverseaHot {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OverseaHotService.Paging paging;
        public List<Movie> hot;
    }

    /**
     * Its own Paging class, not shared with the coming service's Paging even though the fields
     * match.
     */
    public static class Paging {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
        public int limit;
        public boolean hasMore;
        public int offset;
    }

    /**
     * Envelope type matching the response shape. Only its data field reaches callers.
     */
    public static class OverseaHotVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OverseaHotService.OverseaHot data;
    }
}
