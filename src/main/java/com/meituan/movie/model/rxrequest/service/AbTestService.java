/*
 * Describes one Retrofit GET under the abtest path that sends uuid, ci and utm_medium as query
 * parameters and reads the response body into a list of AbtestStrategies.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.movie.model.dao.AbtestStrategies;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface AbTestService {

    String PATH_IDENTIFY = "abtest";

    @GET(PATH_IDENTIFY + "/strategy.json")
    Observable<List<AbtestStrategies>> getStrategy(@Query("uuid") String uuid,
                                          @Query("ci") String ci,
                                          @Query("utm_medium") String utmMedium);

}
