/*
 * Declares the HTTP endpoints for the online movie feature, each returning an RxJava Observable so
 * the caller chooses threads and subscribes. The read calls are GETs whose parameters become
 * query-string values. The approve and post calls are form-encoded POSTs that put their ids in the
 * query string and send extra data in the request body. Each response maps onto a class in the
 * onlinemovie model package.
 */
package com.drarevel.android.data.onlinemovie;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentModel;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentsModel;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.domain.repository.onlinemovie.model.PlayerSchemaResult;
import com.drarevel.android.domain.repository.onlinemovie.model.PostCommentModel;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface OnlineMovieService {

    /**
     * Returns one CombinationModel that bundles banner, purchase, coupon and play data for a
     * movie, and sends orderId along with movieId.
     */
    @GET("mmdb/vod/video/combination.json")
    Observable<CombinationModel> getVideoCombination(@Query("movieId") long movieId, @Query("orderId") long orderId);

    @GET("mmdb/vod/video/relate.json")
    Observable<List<ExclusiveVideo>> getExclusiveVideos(@Query("movieId") long movieId);

    @GET("mmdb/vod/video/schema.json")
    Observable<PlayerSchemaResult> getPlayerSchemaResult(@Query("movieId") long movieId);

    /**
     * Paged call: offset and limit pick the slice and timestamp is sent with them. userId is a
     * boxed Long here, unlike the primitive ids of the POST calls.
     */
    @GET("mmdb/comment/vod/comment/list.json")
    Observable<CommentsModel> getCommentList(@Query("movieId") long movieId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Query("userId") Long mUserId);

    @GET("mmdb/comment/vod/comment/hot/list.json")
    Observable<List<CommentModel>> getCommentHotList(@Query("movieId") long movieId, @Query("userId") Long userId);

    /**
     * The result type is Observable<Object>, so the response body is not mapped onto any model.
     * refer is sent as given.
     */
    @GET("mmdb/movie/video/count/plus.json?")
    Observable<Object> countVideoPlayTimes(@Query("videoId") long videoId, @Query("movieId") long movieId, @Query("refer") int refer);

    /**
     * FormUrlEncoded is needed for the FieldMap body, while commentId, userId, type and
     * commentType still go in the query string.
     */
    @FormUrlEncoded
    @POST("mmdb/comment/vod/comment/approve.json")
    Observable<PostCommentModel> postCommentApprove(@Query("commentId") long commentId, @Query("userId") long userId, @Query("type") int type, @Query("commentType") int commentType, @FieldMap Map<String, String> fieldMaps);

    /**
     * Posts a comment on an online movie; the text travels in the form body.
     */
    @FormUrlEncoded
    @POST("mmdb/comment/vod/comment/post.json")
    Observable<PostCommentModel> postComment(@Query("movieId") long movieId, @Query("userId") long userId, @Field("content") String content);

}
