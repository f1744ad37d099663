/*
 * Retrofit-style HTTP interface for feed, video detail, wish, content deletion, approval and
 * follow calls. Each method returns an RxJava Observable whose request is described entirely by
 * its annotations. Form-encoded methods send their @Field values as a POST body, while the
 * matching DELETE and GET calls carry their ids as query parameters. The follow and unfollow calls
 * also send a token as a request header.
 */
package com.drarevel.android.presentation.littlevideo.api;

import com.drarevel.android.presentation.littlevideo.modle.DoWishResult;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface PgcContentApi {

    @GET("/sns/common/feed/channel/recommend.json")
    Observable<Feed> getRecommendVideo(@Query("feedId") long feedId, @Query("feedChannelId") int channelId);

    /**
     * The movieId argument fills the {videoId} path segment, and channelId and userId go in the
     * query.
     */
    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<LittleVideoData> getVideoInfo(@Path("videoId") long movieId, @Query("feedChannelId") int channelId, @Query("userId") long userId);

    /**
     * Adds a wish with a form POST. cancelMovieWish below removes it with a DELETE on the same
     * path and sends only movieId.
     */
    @FormUrlEncoded
    @POST("mmdb/v1/wish.json")
    Observable<DoWishResult> doMovieWish(@Field("movieId") long movieId, @Field("cid") String cid, @Field("bid") String bid);

    @DELETE("mmdb/v1/wish.json")
    Observable<DoWishResult> cancelMovieWish(@Query("movieId") long movieId);

    /**
     * Deletion is done with a GET request, and the movieId argument is sent as contentId.
     */
    @GET("/sns/common/user/delete.json")
    Observable<SuccessBean> userDelVideo(@Query("contentId") long movieId);

    /**
     * Approving and removing an approval use the same path; POST and DELETE tell them apart.
     */
    @FormUrlEncoded
    @POST("review/pgc/video/approve.json")
    Observable<SuccessBean> postVideoApprove(@Field("videoId") long videoId);

    @DELETE("review/pgc/video/approve.json")
    Observable<SuccessBean> deleteVideoApprove(@Query("videoId") long videoId);

    /**
     * @param followerId 被关注者ID
     */
    @FormUrlEncoded
    @POST("/sns/user/follow.json")
    Observable<SuccessWrap> userFollow(@Header("token") String token, @Field("userId") long followerId, @Field("channelId") int channelId, @Field("fingerPrint") String fingerPrint);

    /**
     * @param followerId 取关对象iD
     */
    @FormUrlEncoded
    @POST("/sns/user/unfollow.json")
    Observable<SuccessWrap> userUnFollow(@Header("token") String token, @Field("userId") long followerId, @Field("channelId") int channelId, @Field("fingerPrint") String fingerPrint);
}
