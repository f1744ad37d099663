/*
 * Declares Retrofit-style endpoints, each returning an RxJava Observable, for adding and removing
 * approval of a video, fetching one video's details for a user, and listing related videos.
 */
package com.drarevel.android.presentation.pgc.api;

import com.drarevel.android.presentation.pgc.modle.PgcVideoData;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedDataVO;
import com.drarevel.android.presentation.pgc.modle.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ContentApiPgc {

    /**
     * Adding and removing approval share one path, and the HTTP method picks the action; POST
     * sends videoId as a form field.
     */
    @FormUrlEncoded
    @POST("review/pgc/video/approve.json")
    Observable<SuccessBean> postVideoApprove(@Field("videoId") long videoId);

    @DELETE("review/pgc/video/approve.json")
    Observable<SuccessBean> deleteVideoApprove(@Query("videoId") long videoId);

    /**
     * videoId fills the path segment and userId goes in the query, so 42 and 7 give
     * mmdb/movie/video/feed/42.json?userId=7.
     */
    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<PgcVideoData> getVideoInfo(@Path("videoId") long videoId, @Query("userId") long userId);

    @GET("mmdb/pgc/video/related.json")
    Observable<PgcVideoRelatedDataVO> getVideoRelated(@Query("videoId") long videoId);
}
