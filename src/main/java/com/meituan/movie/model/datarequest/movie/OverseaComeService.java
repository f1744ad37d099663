/*
 * Requests a paged list of movies for an area from coming.json and gives callers the unwrapped
 * payload. The constructor hands the Retrofit interface class to MovieServiceBase.
 * queryOverseaCome gets an API instance through getApi(useNewApi), calls the endpoint, and maps
 * each OverseaComeVo envelope to its data field. OverseaCome holds the movie list and a Paging
 * block. Each method and lambda first asks PatchProxy whether a replacement is registered, and if
 * so returns that result instead.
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

public class OverseaComeService extends MovieServiceBase<OverseaComeService.OverseaComeServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * super must run first, so the interface class is registered before the PatchProxy check. Even
     * when a replacement handles this call, that registration has already happened.
     */
    public OverseaComeService(Context context) {
        super(context, OverseaComeService.OverseaComeServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "83292238b7eb634f952d1b574f022132", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "83292238b7eb634f952d1b574f022132");
        }
    }

    /**
     * The boolean reaches PatchProxy boxed as byte 1 or 0. area, offset and limit pass unchanged
     * into the query string, for example area=X&offset=20&limit=10.
     */
    public Observable<OverseaCome> queryOverseaCome(boolean useNewApi, String area, int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area, offset, limit}, this, changeQuickRedirect, false, "e4cfabcbae9b2e83096319ecee4db8b7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{useNewApi ? (byte) 1 : (byte) 0, area, offset, limit}, this, changeQuickRedirect, false, "e4cfabcbae9b2e83096319ecee4db8b7");
        }

        // map strips the envelope. If a response has no data field, subscribers get a null
        // OverseaCome rather than an error.
        return getApi(useNewApi).queryOverseaCome(area, offset, limit).map((OverseaComeService.OverseaComeVo result) -> {
            // Checked with a null target and the static flag set, since the lambda uses no
            // instance state.
            if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "2d8a93c5d5af766faeb8c5ec18a981b6", 4611686018427387904L)) {
                return (OverseaComeService.OverseaCome) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "2d8a93c5d5af766faeb8c5ec18a981b6");
            }

            return result.data;
        });
    }

    public static class OverseaCome {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OverseaComeService.Paging paging;
        public List<Movie> coming;
    }

    /**
     * Filled from the response's paging object; total, limit and offset are plain ints that
     * default to 0 when absent.
     */
    public static class Paging {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int total;
        public int limit;
        public boolean hasMore;
        public int offset;
    }

    public static class OverseaComeVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OverseaComeService.OverseaCome data;
    }

    /**
     * Package-private, so only this package can name it. The relative GET path resolves against
     * the Retrofit base URL.
     */
    interface OverseaComeServiceApi {
        @GET("mmdb/movie/oversea/coming.json")
        Observable<OverseaComeService.OverseaComeVo> queryOverseaCome(@Query("area") String area, @Query("offset") int offset, @Query("limit") int limit);
    }
}
