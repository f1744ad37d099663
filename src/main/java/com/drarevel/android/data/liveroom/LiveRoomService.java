/*
 * Declares the live-room HTTP endpoints as Retrofit-annotated methods, each returning an RxJava
 * Observable of the parsed response. Room calls are keyed by roomId and cover the user signature,
 * room content, status, countdown, counters, item recommendation, show authorization and
 * reservation. The remaining calls follow or unfollow a user, add or cancel a movie wish, and
 * change a celebrity's follow state. GET and DELETE arguments go in the query string, and
 * FormUrlEncoded POST arguments go in the form body.
 */
package com.drarevel.android.data.liveroom;

import com.google.gson.JsonObject;
import com.drarevel.android.domain.liveroom.repository.model.LiveCountDown;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomDataBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomTokenInfoVO;
import com.drarevel.android.domain.liveroom.repository.model.LiveUserSign;
import com.drarevel.android.domain.liveroom.repository.model.RoomData;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface LiveRoomService {

    @GET("media/activity/zhibo/getUserSig.json")
    Observable<LiveUserSign> getUserSign(@Query("roomId") String roomId, @Query("userId") String userId);

    @GET("media/activity/zhibo/getRoomContent.json")
    Observable<LiveRoomInfoBean> getLiveRoomInfo(@Query("roomId") String roomId,
                                        @Query("ci") String ci,
                                        @Query("userId") String userId);

    /**
     * The reply is read as a plain String and not as a model bean.
     */
    @FormUrlEncoded
    @POST("media/activity/zhibo/setRoomStatus.json")
    Observable<String> changeRoomStatus(@Field("roomId") String roomId, @Field("status") int status);


    @GET("media/activity/zhibo/getRoomCountDownTime.json")
    Observable<LiveCountDown> getRoomCountDownTime(@Query("roomId") String roomId);


    /**
     * The Java parameter names differ from the wire names: showNum is sent as liveShowNum,
     * barrageNum as bulletNum and popularNum as upCount. These wire names match the fields of the
     * returned LiveRoomDataBean.
     */
    @FormUrlEncoded
    @POST("media/activity/zhibo/setRoomDatas.json")
    Observable<LiveRoomDataBean> setRoomData(@Field("roomId") String roomId, @Field("liveShowNum") int showNum, @Field("bulletNum") int barrageNum, @Field("upCount") int popularNum);

    @GET("media/activity/zhibo/getRoomDatas.json")
    Observable<RoomData> getRoomShowNum(@Query("roomId") String roomId);

    /**
     * activityItemId is sent under the field name itemPKId.
     */
    @FormUrlEncoded
    @POST("media/activity/zhibo/setItemRecommend.json")
    Observable<JsonObject> setItemRecommend(@Field("roomId") String roomId, @Field("itemPKId") String activityItemId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("media/activity/zhibo/setRoomShowNum.json")
    Observable<Long> setRoomShowNum(@Field("roomId") String roomId, @Field("showNum") long showNum);

    /**
     * type is sent as authType, and the reply holds the token with its error code and message.
     */
    @FormUrlEncoded
    @POST("media/activity/zhibo/liveShowAuth.json")
    Observable<LiveRoomTokenInfoVO> authLiveShow(@Field("roomId") String roomId, @Field("userId") String userId, @Field("showId") String showId, @Field("authType") int type);

    /**
     * This POST has no FormUrlEncoded annotation, so both ids travel in the query string and not
     * in a form body.
     */
    @POST("media/activity/zhibo/reserveActivity.json")
    Observable<JsonObject> reserveActivity(@Query("userId") String userId, @Query("roomId") String roomId);

    /**
     * userId is a long here, while the room calls take String ids.
     */
    @FormUrlEncoded
    @POST("sns/user/follow.json")
    Observable<JsonObject> followUser(@Field("userId") long userId, @Field("fingerPrint") String fingerPrint);

    @FormUrlEncoded
    @POST("sns/user/unfollow.json")
    Observable<JsonObject> unFollowUser(@Field("userId") long userId, @Field("fingerPrint") String fingerPrint);

    /**
     * The ci argument is sent as cid.
     */
    @FormUrlEncoded
    @POST("mmdb/v1/wish.json")
    Observable<JsonObject> wish(@Field("movieId") String movieId, @Field("cid") String ci, @Field("bid") String bid);

    /**
     * Only movieId is needed to cancel a wish, while adding one also sends cid and bid.
     */
    @DELETE("mmdb/v1/wish.json")
    Observable<JsonObject> cancelWish(@Query("movieId") String movieId);

    /**
     * The needAuthorization header is added to the request, and celebrityId is placed into the
     * path, so the POST has no body.
     */
    @Headers("needAuthorization:true")
    @POST("mmdb/user/follow/{celebrityId}/changed/state.json")
    Observable<JsonObject> changeFollowState(@Path("celebrityId") String celebrityId);
}
