/*
 * Singleton facade over a retrofit-style interface for the little-video endpoints. Each public
 * method gets an Api from the INetService with a force-network cache key and zero cache time, then
 * returns that call's Observable unchanged. Subscribing to it starts the request, and the caller
 * chooses threads and error handling.
 */
package com.drarevel.android.presentation.littlevideo.api;

import android.content.Context;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.presentation.littlevideo.modle.DoWishResult;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.android.presentation.littlevideo.modle.SuccessWrap;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The requests of the little-video pages: a video's data and feed, approving, deleting, following
 * its author and wishing for its movie. Every request goes to the network, nothing is cached.
 */
public final class LittleVideoApi {
    /**
     * The only instance; the private constructor keeps it unique.
     */
    public static final LittleVideoApi INSTANCE = new LittleVideoApi();

    interface Api {
        @GET("sns/common/video/{videoId}/data.json")
        Observable<LittleVideoData> getVideoData(@Path("videoId") long videoId, @Query("feedChannelId") int channelId, @Query("userId") long userId);

        @GET("sns/common/feed/{feedId}.json")
        Observable<Feed> getFeed(@Path("feedId") long feedId, @Query("feedChannelId") int channelId);

        /**
         * The video id goes both into the path and into a form field, which is why approveVideo
         * passes it twice.
         */
        @FormUrlEncoded
        @POST("sns/common/video/{videoId}/approve.json")
        Observable<SuccessBean> approve(@Path("videoId") long videoId, @Field("videoId") long id);

        /**
         * Cancelling an approval sends DELETE to the same path that approve POSTs to.
         */
        @DELETE("sns/common/video/{videoId}/approve.json")
        Observable<SuccessBean> cancelApprove(@Path("videoId") long videoId);

        @DELETE("sns/common/video/{videoId}.json")
        Observable<SuccessBean> delete(@Path("videoId") long videoId);

        /**
         * Form-encoded POST in which each argument becomes one form field, fingerprint included as
         * given.
         */
        @FormUrlEncoded
        @POST("sns/common/user/follow.json")
        Observable<SuccessWrap> follow(@Field("action") String action, @Field("followId") long followId, @Field("feedChannelId") int channelId, @Field("fingerprint") String fingerprint);

        @FormUrlEncoded
        @POST("mmdb/v1/wish.json")
        Observable<DoWishResult> wish(@Field("movieId") long movieId);

        /**
         * The movie id goes in the query string here, whereas wish sends it as a form field.
         */
        @DELETE("mmdb/v1/wish.json")
        Observable<DoWishResult> cancelWish(@Query("movieId") long movieId);
    }

    private LittleVideoApi() {
    }

    /**
     * The service is looked up through the application context, whatever context the caller
     * passes. A new Api is requested on every call, so nothing is kept between calls.
     */
    private static Api api(Context context) {
        INetService netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        return netService.create(Api.class, CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO);
    }

    public Observable<LittleVideoData> loadVideoData(Context context, long videoId, int channelId, long userId) {
        return api(context).getVideoData(videoId, channelId, userId);
    }

    public Observable<Feed> loadFeed(Context context, long feedId, int channelId) {
        return api(context).getFeed(feedId, channelId);
    }

    public Observable<SuccessBean> approveVideo(Context context, long videoId) {
        return api(context).approve(videoId, videoId);
    }

    public Observable<SuccessBean> cancelApproveVideo(Context context, long videoId) {
        return api(context).cancelApprove(videoId);
    }

    public Observable<SuccessBean> deleteVideo(Context context, long videoId) {
        return api(context).delete(videoId);
    }

    /**
     * action names the page the follow was made from.
     */
    public Observable<SuccessWrap> followUser(Context context, String action, long followId, int channelId, String fingerprint) {
        return api(context).follow(action, followId, channelId, fingerprint);
    }

    /**
     * Adds the wish when wish is true, else removes it. The module name and event id are the
     * caller's statistics, which it sends itself.
     */
    public Observable<DoWishResult> doWish(Context context, long movieId, boolean wish, String module, String bid) {
        // The request type is chosen when this method runs, not when the Observable is subscribed.
        // True builds the POST and false builds the DELETE, and only movieId reaches either
        // request.
        return wish ? api(context).wish(movieId) : api(context).cancelWish(movieId);
    }
}
