package com.belvevex.live.module.room.request;

import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.response.LastLiveEvent;
import com.belvevex.live.module.room.model.FollowStatusEvent;
import com.belvevex.live.module.room.model.SetControlEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of a room's administrators: making a user one or taking that away (posting a
 * SetControlEvent on the live bus), and logging a cancelled administrator; and of a finished room:
 * whether its anchor is followed, its last live's figures and following its anchor; and of a
 * room's header: its anchor's profile, and the reports of entering and following.
 */
public class AnalyticsHelper {

    public static final int TAG_SET = 0;
    public static final int TAG_CANCEL = 1;

    interface ControlService {
        @FormUrlEncoded
        @POST("live/room/control.json")
        Call<JsonObject> setControl(@Field("userId") long userId, @Field("roomId") long roomId,
                                    @Field("targetId") long targetId, @Field("set") int set);

        @GET("live/user/relation.json")
        Call<JsonObject> relation(@Query("userId") long userId, @Query("targetId") long targetId);

        @GET("live/room/last.json")
        Call<JsonObject> lastLive(@Query("userId") long anchorId, @Query("roomId") long roomId);
    }

    /** Whether the signed-in user follows uid; a {@link FollowStatusEvent} follows. */
    public void queryUserInfo(final long uid) {
        FollowStatusEvent event = new FollowStatusEvent();
        event.uid = uid;
        LiveApi.enqueue(LiveApi.create(ControlService.class).relation(UserInfoHolder.getUserId(), uid), event,
                new LiveApi.Reader<FollowStatusEvent>() {
                    @Override
                    public void read(JsonElement data, FollowStatusEvent e) {
                        e.following = data.getAsJsonObject().get("following").getAsBoolean();
                    }
                });
    }

    /** The audience and income of anchor uid's last live in roomId; a {@link LastLiveEvent} follows. */
    public void recordRoomView(long uid, long roomId) {
        LiveApi.enqueue(LiveApi.create(ControlService.class).lastLive(uid, roomId), new LastLiveEvent(),
                new LiveApi.Reader<LastLiveEvent>() {
                    @Override
                    public void read(JsonElement data, LastLiveEvent e) {
                        JsonObject figures = data.getAsJsonObject();
                        e.audienceNum = figures.get("audienceNum").getAsString();
                        e.income = figures.get("income").getAsLong();
                    }
                });
    }

    /** Whether the signed-in user follows the room's anchor; a {@link FollowStatusEvent} follows. */
    public void requestAnchor(long anchorId) {
        queryUserInfo(anchorId);
    }

    /** The room anchor's profile, posted as an {@link com.belvevex.live.core.room.model.ApplyInfo}. */
    public void requestAnchorInfo(long anchorId) {
        new com.belvevex.live.app.sdk.ui.im.AnalyticsHelper().requestUserInfo(anchorId);
    }

    /** Reports a viewer entering a room. */
    public static void reportEnter() {
        Analytics.trackEvent("c_movie_euw33dkw", "b_live_room_enter", null, "view");
    }

    /** Reports a click on the room anchor's follow button. */
    public static void reportFollow(long anchorId) {
        Map<String, Object> values = new HashMap<>();
        values.put("anchor_id", anchorId);
        Analytics.trackEvent("c_movie_euw33dkw", "b_live_room_follow", values, "click");
    }

    /** Follows the anchor uid for the signed-in user, or unfollows it when followed already. */
    public static void followAnchor(long uid) {
        com.belvevex.live.base.user.request.AnalyticsHelper.follow(uid);
    }

    /** Makes targetId an administrator of roomId, or (cancel) takes that away. */
    public void setControl(long roomId, long targetId, boolean cancel) {
        SetControlEvent event = new SetControlEvent();
        event.setTag(cancel ? TAG_CANCEL : TAG_SET);
        event.setExtra(targetId);
        LiveApi.enqueue(LiveApi.create(ControlService.class).setControl(UserInfoHolder.getUserId(), roomId, targetId, cancel ? 0 : 1),
                event, new LiveApi.Reader<SetControlEvent>() {
                    @Override
                    public void read(JsonElement data, SetControlEvent e) {
                        e.result = data.getAsJsonObject().get("result").getAsInt();
                    }
                });
    }

    /** Logs that an administrator of roomId was taken away. */
    public void cancelControl(long roomId) {
        Map<String, Object> values = new HashMap<>();
        values.put("room_id", roomId);
        Analytics.trackEvent("live_room_control", "cancel_control", values, "click");
    }
}
