/*
 * Declares four GET endpoints for an annotation-driven HTTP client, each returning an RxJava
 * Observable for a movie's cinema showtimes, the days a movie is shown in a city, recommended
 * cinemas, and one cinema's show list. Each method also sends a needAuthorization header taken
 * from its flag argument.
 */
package com.drarevel.rest.service;

import com.drarevel.android.cinema.cinema.model.MovieCinemaShowList;
import com.drarevel.android.cinema.model.CinemaShowingTable;
import com.meituan.movie.model.rxrequest.bean.cinema.RecommendCinemaList;
import com.meituan.movie.model.datarequest.cinema.bean.ShowDays;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MMCSService {
    /**
     * The movie_id argument fills the path segment; cinema_id and dt are added after the fixed
     * channelId and clientType query values.
     */
    @GET("/show/v6/collect/cinema/movieshows/{movie_id}.json?channelId=1&clientType=android")
    Observable<List<CinemaShowingTable>> getMovieMessage(@Path("movie_id") long movie_id, @Query("cinema_id") String cinema_id,
                                                @Query("dt") String showTime, @Header("needAuthorization") boolean need);

    //电影影院排期日期
    @GET("mmcs/show/v1/movie/showdays.json?channelId=1")
    Observable<ShowDays> getMovieCinemaListShowDays(@Query("movieId") long movieId, @Query("cityId")long cityId, @Header("needAuthorization")boolean needAuthorization);

    /**
     * Recommendations are requested for one city around a given cinema and poi.
     */
    @GET("mmcs/cinema/v1/recommend/cinemas.json?channelId=1")
    Observable<RecommendCinemaList> getRecommendCinemas(@Query("cityId") long cityId,
                                               @Query("cinemaId") long cinemaId,
                                               @Query("poiId") long poiId,
                                               @Query("channelId") int channelId,
                                               @Header("needAuthorization") Boolean needAuthorization);

    /**
     * The userId argument is sent under the lowercase query name userid, next to fixed business
     * and clientType values.
     */
    @GET("mmcs/show/v2/cinema/shows.json?channelId=1&business=1&clientType=android")
    Observable<MovieCinemaShowList> getCinemaShowList(@Query("cinemaId") long cinemaId,
                                           @Query("poiId") long poiId,
                                           @Query("userid") long userId,
                                           @Header("needAuthorization") Boolean needAuthorization);

}
