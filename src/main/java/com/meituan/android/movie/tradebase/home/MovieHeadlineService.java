/*
 * Declares an endpoint that fetches headline entries for a latlng query string and wraps the list
 * in MovieResponseAdapter. The service class only fixes BaseRetrofitService's API type and passes
 * null for both of its constructor arguments.
 */
package com.meituan.android.movie.tradebase.home;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class MovieHeadlineService extends BaseRetrofitService<MovieHeadlineService.MovieHeadlineApi> {

    protected MovieHeadlineService() {
        super(null, null);
    }

    public interface MovieHeadlineApi {

        /**
         * Cached data is preferred, and entries expire after three minutes.
         */
        @Cache(CachePolicy.PREFER_CACHE)
        @Expiration(timeUnit = TimeUnit.MINUTES, value = 3L)
        @GET("/mixins/headlines")
        Observable<MovieResponseAdapter<ArrayList<MovieHeadLine>>> getHeadlines(@Query("latlng") String latlng);
    }
}
