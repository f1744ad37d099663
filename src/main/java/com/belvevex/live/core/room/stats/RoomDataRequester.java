package com.belvevex.live.core.room.stats;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.core.room.model.AdminOperationEvent;
import com.belvevex.live.core.room.model.BanClientEvent;
import com.belvevex.live.module.room.request.AnalyticsHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * A room page's requests of the live server: the anchor's profile, the room's administrators, and
 * the managers' operations on a room user (removing, silencing, banning the user's client).
 */
public class RoomDataRequester {

    /** An operation that removes a user from the room. */
    public static final int OP_GET_OUT = 0;
    /** An operation that silences a user in the room. */
    public static final int OP_SILENCE = 1;

    interface RoomService {
        @FormUrlEncoded
        @POST("live/room/admin.json")
        Call<JsonObject> admin(@Field("userId") long userId, @Field("roomId") long roomId,
                               @Field("targetId") long targetId, @Field("op") int op);

        @FormUrlEncoded
        @POST("live/room/ban.json")
        Call<JsonObject> ban(@Field("userId") long userId, @Field("targetId") long targetId,
                             @Field("byNumber") boolean byNumber);
    }

    private static final LiveApi.Reader<AdminOperationEvent> ADMIN_READER = new LiveApi.Reader<AdminOperationEvent>() {
        @Override
        public void read(JsonElement data, AdminOperationEvent event) {
        }
    };

    private static final LiveApi.Reader<BanClientEvent> BAN_READER = new LiveApi.Reader<BanClientEvent>() {
        @Override
        public void read(JsonElement data, BanClientEvent event) {
        }
    };

    /** The anchor's profile, posted as an {@link com.belvevex.live.core.room.model.ApplyInfo}. */
    public void requestAnchorInfo(long anchorId) {
        new AnalyticsHelper().requestAnchorInfo(anchorId);
    }

    /** The room's administrators; a {@link com.belvevex.live.core.room.control.ControlListEvent} follows. */
    public void requestControlList(long roomId) {
        new RecommendRequester().requestRecommend(roomId);
    }

    /** Removes ({@link #OP_GET_OUT}) or silences ({@link #OP_SILENCE}) targetId in roomId; an {@link AdminOperationEvent} tagged op follows. */
    public void operateUser(long roomId, long targetId, int op) {
        AdminOperationEvent event = new AdminOperationEvent();
        event.setTag(op);
        LiveApi.enqueue(LiveApi.create(RoomService.class).admin(UserInfoHolder.getUserId(), roomId, targetId, op), event, ADMIN_READER);
    }

    /** Bans targetId's account, or (byNumber) its live number; a {@link BanClientEvent} follows. */
    public void banClient(long targetId, boolean byNumber) {
        LiveApi.enqueue(LiveApi.create(RoomService.class).ban(UserInfoHolder.getUserId(), targetId, byNumber), new BanClientEvent(), BAN_READER);
    }
}
