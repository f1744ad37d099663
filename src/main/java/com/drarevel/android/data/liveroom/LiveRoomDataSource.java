/*
 * Gives one process-wide entry point to the live room's network endpoints. Each call builds a
 * LiveRoomService through INetService with the force-network policy and zero cache time, then
 * calls one endpoint. Some calls return the server's reply as it is. setWish turns the reply into
 * text, setFollow and reserve into the reply's result flag, and getServerTime into a parsed long.
 */
package com.drarevel.android.data.liveroom;

import android.content.Context;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.liveroom.repository.model.LiveCountDown;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomTokenInfoVO;
import com.drarevel.android.domain.liveroom.repository.model.LiveUserSign;
import com.drarevel.android.domain.liveroom.repository.model.RoomData;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * The live room's calls that a movie card makes: the user's sign, the recommended item report,
 * wishing a film and following a celebrity. Every call goes to the network.
 */
public final class LiveRoomDataSource {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile LiveRoomDataSource instance;
    public INetService netService;
    public IEnvironment environment;

    public static LiveRoomDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (LiveRoomDataSource.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no activity; the
                    // context passed on later calls is ignored.
                    instance = new LiveRoomDataSource(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LiveRoomDataSource(Context context) {
        this.netService = ServiceLoaderFacade.load(context, INetService.class);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    private LiveRoomService createService() {
        // A new service is made on every call, each time with the force-network key and zero cache
        // time.
        return netService.create(LiveRoomService.class, CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO);
    }

    public final Observable<LiveUserSign> getUserSign(PageParams<UserSignParam> params) {
        return createService().getUserSign(params.extra.activityId, params.extra.userId);
    }

    public final Observable<JsonObject> reportRecommendItem(String activityId, String itemId, String userId) {
        return createService().setItemRecommend(activityId, itemId, userId);
    }

    /**
     * wish true adds the film to the wish list, false takes it off; the reply is handed on as
     * text.
     */
    public final Observable<String> setWish(boolean wish, String movieId, String channelId, String bid) {
        // Removing a wish sends only the movie id; channelId and bid are used only when adding.
        Observable<JsonObject> request = wish ? createService().wish(movieId, channelId, bid) : createService().cancelWish(movieId);
        return request.map(new Func1<JsonObject, String>() {
            @Override
            public String call(JsonObject jsonObject) {
                // A null reply is turned into an empty string instead of being passed on as null.
                return jsonObject == null ? "" : jsonObject.toString();
            }
        });
    }

    public final Observable<JsonObject> toggleFollow(String celebrityId) {
        return createService().changeFollowState(celebrityId);
    }

    public final Observable<RoomData> getRoomData(String roomId) {
        return createService().getRoomShowNum(roomId);
    }

    /**
     * Follows or unfollows a user; emits whether the server took it.
     */
    public final Observable<Boolean> setFollow(long userId, boolean follow) {
        // The device fingerprint from IEnvironment is sent with both follow and unfollow.
        String fingerprint = environment.getFingerprint();
        Observable<JsonObject> request = follow ? createService().followUser(userId, fingerprint) : createService().unFollowUser(userId, fingerprint);
        return request.map(new Func1<JsonObject, Boolean>() {
            @Override
            public Boolean call(JsonObject jsonObject) {
                return isResultTrue(jsonObject);
            }
        });
    }

    /**
     * The room's play start time in milliseconds, as its countdown reports it.
     */
    public final Observable<Long> getServerTime(PageRequest<String> params) {
        return createService().getRoomCountDownTime(params.data).map(new Func1<LiveCountDown, Long>() {
            @Override
            public Long call(LiveCountDown countDown) {
                // A playStartTime that is not a decimal number throws NumberFormatException here,
                // which map delivers to the subscriber's onError.
                return Long.parseLong(countDown.playStartTime);
            }
        });
    }

    /**
     * Reserves the room's show for the user; emits whether the server took it.
     */
    public final Observable<Boolean> reserve(String userId, String roomId) {
        // A null reply, or one without a result field, emits false rather than an error.
        return createService().reserveActivity(userId, roomId).map(new Func1<JsonObject, Boolean>() {
            @Override
            public Boolean call(JsonObject jsonObject) {
                return isResultTrue(jsonObject);
            }
        });
    }

    public final Observable<LiveRoomInfoBean> getLiveRoomInfo(String roomId, String ci, String userId) {
        return createService().getLiveRoomInfo(roomId, ci, userId);
    }

    public final Observable<LiveRoomTokenInfoVO> fetchToken(String roomId, String userId, String showId, int type) {
        return createService().authLiveShow(roomId, userId, showId, type);
    }

    /**
     * Example: {"result":true} gives true, while a null reply or one without a result field gives
     * false.
     */
    private static boolean isResultTrue(JsonObject jsonObject) {
        return jsonObject != null && jsonObject.has("result") && jsonObject.get("result").getAsBoolean();
    }

    /**
     * Carried as the extra of the PageParams that getUserSign reads.
     */
    public static final class UserSignParam {
        public String activityId;
        public String userId;
    }
}
