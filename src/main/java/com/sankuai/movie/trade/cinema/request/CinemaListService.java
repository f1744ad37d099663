/*
 * Declares the Retrofit call that fetches one page of the selected-cinemas list as an RxJava
 * Observable.
 */
package com.sankuai.movie.trade.cinema.request;

import com.meituan.movie.model.datarequest.cinema.CinemaListPageBase;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface CinemaListService {
    /**
     * offset and limit page the result, entries in params are added as extra query parameters, and
     * needAuthorization is sent as a request header.
     */
    @GET("/mmcs/cinema/v1/select/cinemas.json")
    Observable<CinemaListPageBase> getCinemaList(@Query("cityId") String cityId, @Query("userid") String userId, @Query("clientType") String clientType, @Query("offset") int offset, @Query("limit") int limit, @QueryMap Map<String, String> params, @Header("needAuthorization") boolean needAuthorization);
}
