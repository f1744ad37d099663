/*
 * Retrofit-style HTTP interface for the video channel screens. It covers channel types, paged
 * channel video lists, comment listing, posting, replying and deletion, likes, and reports on
 * videos and comments. Every method returns an RxJava Observable built from its annotations. List
 * calls page with offset and limit query values, while write calls send form fields in a POST
 * body. The like call returns an untyped Object and the comment report returns a plain String, so
 * neither response is mapped to a model class here.
 */
package com.drarevel.android.presentation.littlevideo.api;

import com.drarevel.android.presentation.littlevideo.modle.SpamSuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.VideoChannelType;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.presentation.littlevideo.modle.VideoCommentWrap;
import com.drarevel.android.presentation.littlevideo.modle.VideoDataWrap;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * addVideoComment and replyVideoComment post to the same comment path, and a reply differs only by
 * its extra refId field. Ids sent in form fields here are strings, while ids in paths and queries
 * are longs. The comment list sends its time value under the query key timetamp, spelled that way.
 * deleteVideoComment sends needAuthorization as a header, approveVideoComment chooses its endpoint
 * through the action path segment, and spamVideoComment sends the comment id under the field name
 * targetId.
 */
public interface VideoService {


    /**
     * 获取视频二级菜单
     */
    @GET("sns/common/feed/channel/type.json")
    Observable<List<VideoChannelType>> getVideoChannelType(@Query("position") int position);

    /**
     * 获取视频频道最新视频
     */
    @GET("sns/common/feed/channel/list.json")
    Observable<VideoDataWrap> getVideoData(@Query("feedChannelId") int type,
                                           @Query("site") int site,
                                           @Query("offset") int offset,
                                           @Query("limit") int limit,
                                           @Query("timestamp") long timestamp);


    /**
     * 视频评论列表
     */

    @GET("sns/news/{newsId}/comments.json")
    Observable<VideoCommentWrap> getVideoComments(@Path("newsId") long videoId,
                                                  @Query("timetamp") long timetamp,
                                                  @Query("offset") int offset,
                                                  @Query("limit") int limit,
                                                  @Query("objectType") int objectType);

    /**
     * 添加视频评论
     */
    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<VideoComment> addVideoComment(@Field("newsId") String newsId,
                                             @Field("text") String text,
                                             @Field("objectType") String objectType);
    /**
     * 回复视频评论
     */
    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<VideoComment> replyVideoComment(@Field("newsId") String newsId,
                                               @Field("text") String text,
                                               @Field("refId") String refId,
                                               @Field("objectType") String objectType);
    /**
     * 删除视频评论
     */
    @DELETE("sns/news/comment/{commentId}.json")
    Observable<SuccessBean> deleteVideoComment(@Path("commentId") long commentId,
                                               @Query("objectType") int objectType,
                                               @Header("needAuthorization") boolean needAuthorization);
    /**
     * 点赞和取消点赞视频/视频评论
     */
    @FormUrlEncoded
    @POST("sns/up/{action}.json")
    Observable<Object> approveVideoComment(@Path("action") String action,
                                           @Field("token") String token,
                                           @Field("upType") String upType,
                                           @Field("itemId") String itemId);

    /**
     * 举报视频
     */
    @FormUrlEncoded
    @POST("sns/common/content/report.json")
    Observable<SpamSuccessBean> spamVideo(@Field("feedType") int feedType,
                                          @Field("feedId") long feedId,
                                          @Field("videoId") long videoId,
                                          @Field("reason") String reason);

    /**
     * 举报评论
     */
    @FormUrlEncoded
    @POST("sns/report.json")
    Observable<String> spamVideoComment(@Field("type") int type,
                                        @Field("targetId") long commentId,
                                        @Field("reason") String reason);

}
