/*
 * Declares search-page HTTP calls: ranking, tabs, hot words, tag lists and the integrated keyword
 * search read from relative paths. The show and drama wish calls post to an absolute host with a
 * fixed timeout header. Methods are independent of one another; the caller passes the tabs,
 * filters and paging values as arguments.
 */
package com.drarevel.rest.service;

import com.google.gson.JsonObject;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchJsonElement;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.movie.search.model.SearchNewRankData;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.Map;

import rx.Observable;

public interface SearchService {

    @GET("mmdb/core/hot/search/ranking.json")
    Observable<SearchNewRankData> getSearchRanking();

    /**
     * A POST with no body or form fields; userid, projectId and effectConfigId all go in the query
     * string.
     */
    @POST("mmdb/core/effect/coupon.json")
    Observable<MovieSearchRedPackageQuanInfo> showSearchRedPackageInfo(@Query("userid") long userid, @Query("projectId") int projectId, @Query("effectConfigId") long effectConfigId);

    @GET("mmdb/search/integrated/tabs.json")
    Observable<SearchTypeTabs> getSearchTabs();

    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<PgcVideoData> getVideoInfo(@Path("videoId") long videoId);

    @GET("mmdb/support/entrance/boardSights.json")
    Observable<TitleAreaData.BoardSight> boardSights();

    /**
     * The leading slash resolves from the host root of the base URL instead of under its path.
     */
    @GET("/mmdb/core/movie/hotWords.json")
    Observable<MovieHotSearchWords> getMovieHotSearchWords();

    /**
     * almtype is a boxed Integer, so passing null drops it from the query, while every primitive
     * argument is always sent. limit and offset page the results.
     */
    @GET("mmdb/search/integrated/keyword/v1/list.json")
    Observable<MovieSearchJsonElement> searchIntegrated(@Query("keyword") String keyword, @Query("stype") String stype, @Query("almtype") Integer almtype, @Query("iscorrected") boolean isCorrected, @Query("refer") int refer, @Query("pageSource") int pageSource, @Query("gCi") int gCi, @Query("limit") int limit, @Query("offset") int offset, @Query("requestVersion") int requestVersion);

    @GET("mmdb/core/effect/info.json")
    Observable<MovieSearchRedPackageRainInfo> getSearchRedPackageInfo(@Query("keyword") String keyword);
    /**
     * The five filters are strings and are left out of the query when null; only limit and offset
     * are ints.
     */
    @GET("mmdb/search/movie/tag/list.json")
    Observable<JsonObject> tagList(@Query("cityId") String cityId,@Query("catId") String catId,@Query("sourceId") String sourceId,@Query("yearId") String yearId,@Query("sortId") String sortId,@Query("limit") int limit,@Query("offset") int offset);

    /**
     * The absolute URL bypasses the base URL, the fixed header sets retrofit-mt-request-timeout to
     * 2000, and the params map is serialized as the body. channelName is sent as channelId; the
     * drama and cancel variants differ only in path.
     */
    @Headers({"retrofit-mt-request-timeout:2000"})
    @POST("https://shows.ticketing.example/my/odea/tour/addWish")
    Observable<ShowWishBean> addShowWish(@Query("cityId") String cityId, @Query("channelId") int channelName, @Body Map<String, Object> params);

    @Headers({"retrofit-mt-request-timeout:2000"})
    @POST("https://shows.ticketing.example/my/odea/drama/tour/addWish")
    Observable<ShowWishBean> addDramaWish(@Query("cityId") String cityId, @Query("channelId") int channelName, @Body Map<String, Object> params);

    @Headers({"retrofit-mt-request-timeout:2000"})
    @POST("https://shows.ticketing.example/my/odea/tour/cancelWish")
    Observable<ShowWishBean> cancelShowWish(@Query("cityId") String cityId, @Query("channelId") int channelName, @Body Map<String, Object> params);

    @Headers({"retrofit-mt-request-timeout:2000"})
    @POST("https://shows.ticketing.example/my/odea/drama/tour/cancelWish")
    Observable<ShowWishBean> cancelDramaWish(@Query("cityId") String cityId, @Query("channelId") int channelName, @Body Map<String, Object> params);
}
