/*
 * Declares Retrofit calls under the mmcs prefix for cinema show schedules, a cinema's group deals,
 * cinema filter options, show days and recommended cinemas. Each method only describes a request:
 * ids become query or path values, and the needAuthorization and cache_header arguments are sent
 * as HTTP headers rather than in the URL. Some calls come in near-twin pairs. In one of each pair
 * the channel or client values are fixed in the path string, and in the other they are passed in
 * as arguments.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.android.movie.tradebase.model.CinemaShowingTable;
import com.meituan.android.movie.tradebase.model.MovieCinemaShowList;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaDealWrap;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBean;
import com.meituan.movie.model.datarequest.cinema.bean.ShowDays;
import com.meituan.movie.model.rxrequest.bean.cinema.MovieCinemaFilterInfo;
import com.meituan.movie.model.rxrequest.bean.cinema.RecommendCinemaList;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MMCSService {

    String PATH_IDENTIFY = "mmcs";

    /**
     * Channel, business and client type are fixed in the path's query string, so callers give only
     * the cinema, poi and user ids.
     */
    @GET(PATH_IDENTIFY + "/show/v2/cinema/shows.json?channelId=1&business=1&clientType=android")
    Observable<MovieCinemaShowList> getCinemaShowList(
            @Query("cinemaId") long cinemaId,
            @Query("poiId") long poiId,
            @Query("userid") long uid,
            @Header("needAuthorization") Boolean needAuthorization);

    /**
     * The same shows as getCinemaShowList, read into the older show page's beans; the channel,
     * business and client type are sent as given.
     */
    @GET(PATH_IDENTIFY + "/show/v2/cinema/shows.json")
    Observable<MovieShowBean> getCineamShowList(
            @Query("cinemaId") long cinemaId,
            @Query("poiId") long poiId,
            @Query("token") String token,
            @Query("channelId") String channelId,
            @Query("business") String business,
            @Query("clientType") String clientType,
            @Header("needAuthorization") Boolean needAuthorization);

    /**
     * The group deals and dishes that a cinema sells.
     */
    @GET(PATH_IDENTIFY + "/cinema/v1/deals.json")
    Observable<CinemaDealWrap> getGroupDealList(
            @Query("cinemaId") long cinemaId,
            @Query("poiId") long poiId,
            @Query("channelId") String channelId,
            @Query("business") String business,
            @Query("clientType") String clientType,
            @Header("needAuthorization") Boolean needAuthorization);

    /**
     * Filter options for a whole city; channelId=1 is fixed in the path, and cacheMethodParam is
     * sent as the cache_header header, not as a query value.
     */
    @GET(PATH_IDENTIFY + "/cinema/v1/select/items.json?channelId=1")
    Observable<MovieCinemaFilterInfo> getCityCinemaFilterInfo(
            @Header("cache_header") String cacheMethodParam,
            @Query("cityId") long cityId,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * The movie-scoped variant of the call above: it adds movieId and showDate and sends no
     * channelId.
     */
    @GET(PATH_IDENTIFY + "/cinema/v1/select/items.json")
    Observable<MovieCinemaFilterInfo> getMovieCinemaFilterInfo(
            @Header("cache_header") String cacheMethodParam,
            @Query("cityId") long cityId,
            @Query("movieId") long movieId,
            @Query("showDate") String showDate,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * Days on which a movie has shows in a city, with channelId=1 fixed in the path.
     */
    @GET(PATH_IDENTIFY + "/show/v1/movie/showdays.json?channelId=1")
    Observable<ShowDays> getMovieCinemaListShowDays(
            @Query("movieId") long movieId,
            @Query("cityId") long cityId,
            @Header("needAuthorization") boolean needAuthorization);


    /**
     * Unlike the other paths here, this one starts with a slash and has no PATH_IDENTIFY prefix.
     * The movie id fills the path, while the cinema id and date are passed as strings, so callers
     * format them.
     */
    @GET("/show/v6/collect/cinema/movieshows/{movie_id}.json?channelId=1&clientType=android")
    Observable<List<CinemaShowingTable>> getMovieMessage(
            @Path("movie_id") long mId,
            @Query("cinema_id") String cinemaId,
            @Query("dt") String dateStr,
            @Header("needAuthorization") boolean needToken);

    /**
     * Recommended cinemas, keyed by city, cinema and poi ids.
     */
    @GET(PATH_IDENTIFY + "/cinema/v1/recommend/cinemas.json?channelId=1")
    Observable<RecommendCinemaList> getRecommendCinemas(
            @Query("cityId") long cityId,
            @Query("cinemaId") long cinemaId,
            @Query("poiId") long poiId,
            @Query("channelId") int channelId,
            @Header("needAuthorization") Boolean needAuthorization);
}
