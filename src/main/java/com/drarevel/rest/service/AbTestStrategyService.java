/*
 * Declares one RxJava call that fetches a list of AbTestStrategy records. Its absolute URL
 * replaces the client's base URL. The three arguments travel as the query parameters olapeId,
 * openId and cityId.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.AbTestStrategy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface AbTestStrategyService {
    @GET("https://strategy-service.example/api/olape/hitexp.json")
    Observable<List<AbTestStrategy>> getStrategyList(@Query("olapeId") int olapeId,
                                                     @Query("openId") String openId,
                                                     @Query("cityId") String cityId);
}
