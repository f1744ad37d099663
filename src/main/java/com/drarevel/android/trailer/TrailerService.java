/*
 * Declares the trailer HTTP endpoints for a Retrofit-style client. Each method's annotations give
 * the HTTP method, the path or URL, and the query or form values. Each call returns an RxJava
 * Observable carrying the parsed response. The calls cover trailer lists and their movie, video
 * comments (list, add, delete, report, approve), wishing for a movie, play counting, and feed
 * approvals.
 */
package com.drarevel.android.trailer;

import com.drarevel.android.trailer.model.DoWishResult;
import com.drarevel.android.trailer.model.SimpleMovie;
import com.drarevel.android.trailer.model.SuccessWrap;
import com.drarevel.android.trailer.model.TrailerCommentWrap;
import com.drarevel.android.trailer.model.TrailerWrapper;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

public interface TrailerService {
    /**
     * offset and limit page through the movie's videos, while videoId and subjectType are sent as
     * extra query values.
     */
    @GET("mmdb/v1/movie/{movieId}/videos.json")
    Observable<TrailerWrapper> getMovieTrailers(@Path("movieId") long movieId, @Query("videoId") long videoId,
                                                @Query("subjectType") int subjectType,
                                                @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/{movieId}/videos/movieInfo.json")
    Observable<SimpleMovie> getTrailerRelatedMovie(@Path("movieId") long movieId);

    /**
     * feature=video is fixed in the path string, and startId, offset and limit are appended to it
     * as further query values.
     */
    @GET("mmdb/comments/feature/v2/{videoId}.json?feature=video")
    Observable<TrailerCommentWrap> getTrailerComments(@Path("videoId") long videoId, @Query("startId") long startId,
                                                      @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("mmdb/comments/feature/{videoId}.json")
    Observable<SuccessWrap> addTrailerComment(@Path("videoId") long videoId,
                                              @Field("feature") String feature,
                                              @Field("userId") long userId,
                                              @Field("refId") long refId,
                                              @Field("content") CharSequence content);

    @DELETE("mmdb/comment/feature/{commentId}.json")
    Observable<SuccessWrap> deleteTrailerComment(@Path("commentId") long commentId);

    /**
     * Wishing posts the movie id with cid and bid form values; cancelling sends DELETE to the same
     * path with movieId as a query value.
     */
    @FormUrlEncoded
    @POST("mmdb/v1/wish.json")
    Observable<DoWishResult> doMovieWish(@Field("movieId") long movieId, @Field("cid") String cid, @Field("bid") String bid);

    @DELETE("mmdb/v1/wish.json")
    Observable<DoWishResult> cancelMovieWish(@Query("movieId") long movieId);

    @POST("mmdb/comment/feature/spam/{commendId}.json")
    Observable<SuccessWrap> spamTrailerComment(@Path("commendId") long commentId);

    @GET("mmdb/movie/video/count/plus.json?")
    Observable<Object> countVideoPlayTimes(@Query("videoId") long videoId, @Query("movieId") long movieId, @Query("refer") int refer);

    @FormUrlEncoded
    @POST("mmdb/comment/feature/approve/{commentId}.json")
    Observable<SuccessWrap> doVideoCommentApprove(
            @Path("commentId") long commentId,
            @Field("type") String type);

    @GET
    Observable<Object> secondPointer(@Url String url);

    /**
     * approved is sent as an int query value, not a boolean.
     */
    @GET("review/common/feed/approve.json")
    Observable<SuccessWrap> feedCommonApprove(@Query("feedType") final int feedType, @Query("videoId") final long videoId, @Query("approved") int approved);
}
