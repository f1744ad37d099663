/*
 * Declares two endpoints keyed by movie id. One fetches a movie's trailer list, which
 * MovieTrailerListWrapper reads from its vlist field, and the other reports a play of a given
 * video. The class only fixes BaseRetrofitService's API type and passes null for both constructor
 * arguments.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.trailer.MovieTrailerListWrapper;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MovieTrailerService extends BaseRetrofitService<MovieTrailerService.Api> {

    protected MovieTrailerService() {
        super(null, null);
    }

    interface Api {

        /**
         * Trailer lists prefer cached data, and entries expire after five minutes.
         */
        @GET("/mmdb/movie/{movieId}/videos.json")
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 5)
        Observable<MovieTrailerListWrapper> getTrailers(@Path("movieId") long movieId);

        @GET("/mmdb/movie/video/count/plus.json")
        Observable<Response> reportTrailerPlayRecord(@Query("movieId") long movieId, @Query("videoId") long videoId);
    }

}
