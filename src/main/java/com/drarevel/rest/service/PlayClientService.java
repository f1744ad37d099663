/*
 * Declares the two play requests as annotated GET calls. Each one sends the movie id as the
 * movieId query parameter and the token as a token header, and emits the parsed DemandVideoDetail
 * or DemandVideoUrl through an rx Observable.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.DemandVideoDetail;
import com.drarevel.rest.model.DemandVideoUrl;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface PlayClientService {
    @GET("play/client/merchandise/detail.json")
    Observable<DemandVideoDetail> getDemandVideoDetail(@Query("movieId")long movieId, @Header("token") String token);

    @GET("play/client/merchandise/videourl.json")
    Observable<DemandVideoUrl> getDemandVideoUrl(@Query("movieId")long movieId, @Header("token") String token);
}
