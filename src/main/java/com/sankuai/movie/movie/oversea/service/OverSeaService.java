/*
 * Declares three overseas movie endpoints as GET calls, each returning an rx Observable of its
 * response model. Every call sends the area as the "area" query parameter. Coming and hot also
 * page with "offset" and "limit", while recommend takes only the area and has no paging.
 */
package com.sankuai.movie.movie.oversea.service;

import com.meituan.movie.model.datarequest.oversea.bean.OverseaComingModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaHotModel;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface OverSeaService {
    @GET("mmdb/movie/oversea/coming.json")
    Observable<OverseaComingModel> getComingMovies(@Query("area") String str, @Query("offset") int i, @Query("limit") int i2);

    @GET("mmdb/movie/oversea/hot.json")
    Observable<OverseaHotModel> getHotMovies(@Query("area") String str, @Query("offset") int i, @Query("limit") int i2);

    @GET("mmdb/movie/oversea/recommend.json")
    Observable<OverseaRecommendModel> getRecommendMovies(@Query("area") String str);
}
