/*
 * Declares the HTTP endpoints for short videos and trailers as a Retrofit interface, so the
 * network layer generates the implementation and every call returns an rx Observable for the
 * caller to subscribe to. The GETs fetch a paged video feed, one video's details and a paged
 * comment list. Form-encoded POSTs create or reply to a comment, report one and record an approve
 * or oppose vote, and a DELETE removes a comment. Query values go in the URL and @Field values in
 * the form body; the share counter is a POST that sends its values as query parameters instead of
 * a form body.
 */
package com.sankuai.movie.pgcandtrailer.api;

import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerCommentsList;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import rx.Observable;

/**
 * PgcTrailerApi wraps each method one-to-one and passes its arguments through, except where it
 * rewrites them before forwarding.
 */
public interface PGCTrailerService {

    /**
     * Returns a paged feed of videos for one movie module: limit and offset page through it and
     * timeStamp is sent with them. videoId is the only boxed parameter here, so it is the one
     * argument a caller can pass as null.
     */
    @GET("/sns/common/video/commend/module/videos.json")
    Observable<FeedVideosCategory> getVideoInfo(@Query("movieId") long movieId,
                                                @Query("moduleId") long moduleId,
                                                @Query("videoId") Long videoId,
                                                @Query("limit") long limit,
                                                @Query("offset") long offset,
                                                @Query("timeStamp") long timeStamp);

    //获取短视频/预告片信息
    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<PgcVideoData> getPGCOrTrailerVideoInfo(@Path("videoId") long videoId, @Query("feedType") int feedType, @Query("requestSource") int requestSource);

    //短视频/预告片评论列表
    @GET("review/v1/integrated/comments.json")
    Observable<PGCOrTrailerCommentsList> getPGCCommentsList(@Query("subjectId") long subjectId,
                                                            @Query("type") int type,
                                                            @Query("ts") long ts,
                                                            @Query("limit") int limit,
                                                            @Query("offset") int offset);

    //短视频/预告片评论
    @FormUrlEncoded
    @POST("review/v1/integrated/comment.json")
    Observable<PGCOrTrailerNewsComment> postAndReplyPGCSelfComment(@Field("subjectId") long subjectId,
                                                                   @Field("content") String content,
                                                                   @Field("type") int type,
                                                                   @Field("refId") long refId);

    //删除短视频/预告片评论
    @DELETE("review/v1/integrated/comment.json")
    Observable<SuccessBean> deletePGCSelfComment(@Query("id") long id, @Query("type") int type);

    // 举报评论
    @FormUrlEncoded
    @POST("review/v1/integrated/comment/report.json")
    Observable<SuccessBean> reportPGCVideo(@Field("id") long id, @Field("type") int type, @Field("reason") String reason);

    // 点赞、踩
    @FormUrlEncoded
    @POST("review/v1/integrated/comment/approve.json")
    Observable<SuccessBean> postPGCVideoApprove(@Field("id") long id, @Field("type") int type, @Field("approved") int approved);

    //分享统计
    @POST("review/common/count.json")
    Observable<SuccessBean> postShareChannel(@Query("sourceId") int sourceId, @Query("key") String key);
}
