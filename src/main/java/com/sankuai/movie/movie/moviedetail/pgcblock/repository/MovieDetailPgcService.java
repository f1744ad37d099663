/*
 * Retrofit interface whose one method sends a GET with movie id, offset, limit and timestamp query
 * parameters and emits the response as a MovieDetailPgcVideoVo Observable.
 */
package com.sankuai.movie.movie.moviedetail.pgcblock.repository;

import com.drarevel.rest.model.MovieDetailPgcVideoVo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MovieDetailPgcService {

    @GET("sns/common/feed/other/video/cut/list.json")
    Observable<MovieDetailPgcVideoVo> getPgcVideos(@Query(value = "movieId") long movieId, @Query(value = "offset") int offset, @Query(value = "limit") int limit, @Query(value = "timestamp") long timestamp);
}
