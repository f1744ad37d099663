/*
 * Retrofit-style service declaration that fetches the A/B test strategy list as an Observable,
 * using uuid, ci and utm_medium query parameters.
 */
package com.drarevel.rest.service;

import com.meituan.movie.model.dao.AbtestStrategies;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface AbTestService {
    @GET("abtest/strategy.json")
    Observable<List<AbtestStrategies>> getStrategy(@Query("uuid") String uuid, @Query("ci") String ci,
            @Query("utm_medium") String utmMedium);
}
