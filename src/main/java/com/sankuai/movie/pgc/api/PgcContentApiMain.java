/*
 * Retrofit-style HTTP endpoints for the video feed: reporting a feed item, loading a video's
 * details, adding or removing an approval, and listing related videos, each returning an rx
 * Observable of the parsed response.
 */
package com.sankuai.movie.pgc.api;

import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedDataVO;
import com.drarevel.rest.model.pgc.SpamResult;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface PgcContentApiMain {
    /**
     * Form-encoded POST whose four fields come straight from the arguments; its path starts with a
     * slash, unlike the other paths here.
     */
    @FormUrlEncoded
    @POST("/sns/common/content/report.json")
    Observable<SpamResult> spamPgcVideo(@Field("feedType") int feedType, @Field("feedId") long feedId, @Field("videoId") long videoId, @Field("reason") String reason);

    /**
     * videoId fills the {videoId} path segment and userId is sent as a query parameter.
     */
    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<PgcVideoData> getVideoInfo(@Path("videoId") long videoId, @Query("userId") long userId);

    /**
     * This POST and the DELETE below share one path; the POST sends videoId as a form field, while
     * the DELETE sends it as a query parameter.
     */
    @FormUrlEncoded
    @POST("review/pgc/video/approve.json")
    Observable<SuccessBean> postVideoApprove(@Field("videoId") long videoId);

    @DELETE("review/pgc/video/approve.json")
    Observable<SuccessBean> deleteVideoApprove(@Query("videoId") long videoId);

    @GET("mmdb/pgc/video/related.json")
    Observable<PgcVideoRelatedDataVO> getVideoRelated(@Query("videoId") long videoId);
}
