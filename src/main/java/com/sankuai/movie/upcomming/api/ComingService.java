/*
 * Declares the two HTTP endpoints for upcoming movies, each returning a MovieWithIdsBean stream.
 * The first fetches the ordered coming list for city ci, capped by limit. The second fetches movie
 * details for an id string.
 */
package com.sankuai.movie.upcomming.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ComingService {

    /**
     * The limit is the number of movies requested. The ids of the full coming list come back in
     * getMovieLongIds, and ComingServiceImpl pages them.
     */
    @GET("/mmdb/movie/v2/list/rt/order/coming.json")
    Observable<MovieWithIdsBean> getMovieIds(@Query("limit") int limit, @Query("ci") long ci);

    /**
     * movieIds takes one entry of MovieWithIdsBean.getMovieIdStr, a chunk of up to 12 ids.
     */
    @GET("/mmdb/movie/v2/list/info.json")
    Observable<MovieWithIdsBean> getMovieIds(@Query("headline") String headline, @Query("ci") long ci, @Query("movieIds") String movieIds, @Query("listType") String listType);

}
