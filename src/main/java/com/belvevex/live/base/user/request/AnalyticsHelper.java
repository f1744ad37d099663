/*
 * Builds three calls from one service interface through the live API factory. Each call goes to
 * LiveApi.enqueue with a fresh event and a reader that fills that event from the answer's data.
 * The two list requests read the same page shape, a "list" array plus "total" and "page"; the
 * follow request reads one "followed" flag. The signed-in user's id is taken from the account
 * holder on each call.
 */
package com.belvevex.live.base.user.request;

import com.belvevex.live.base.user.model.FollowEvent;
import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

/**
 * Requests of the guardian pages: a user's guardians, the anchors the signed-in user guards, and
 * following a user. Each posts its event on the live bus when it ends.
 */
public class AnalyticsHelper {

    interface GuardianService {
        @GET("live/guardian/list.json")
        Call<JsonObject> guardians(@Query("userId") long userId, @Query("viewerId") long viewerId, @Query("page") int page);

        @GET("live/guardian/others.json")
        Call<JsonObject> guarded(@Query("userId") long userId, @Query("page") int page);

        @FormUrlEncoded
        @POST("live/user/follow.json")
        Call<JsonObject> follow(@Field("userId") long userId, @Field("targetId") long targetId);
    }

    /**
     * One shared Gson instance; it keeps no per-call state, so every reader can reuse it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Maps the page's "list" array onto GuardianInfo by field name, so userId, nickName and
     * followed must match the server's keys; a page without "list" gives null.
     */
    private static List<GuardianInfo> users(JsonObject page) {
        return GSON.fromJson(page.get("list"), new TypeToken<List<GuardianInfo>>() { }.getType());
    }

    /**
     * One page of the guardians of userId, each marked followed when the signed-in user follows
     * it; the event's extra is userId.
     */
    public void reqMyGuardianList(long userId, int page) {
        // This request fills the event class of the core guard package, not the model one used
        // below, so its subscribers listen for that type.
        com.belvevex.live.core.user.guard.GuardianEvents.GuardianListEvent event =
                new com.belvevex.live.core.user.guard.GuardianEvents.GuardianListEvent();
        // The extra carries the user whose guardians these are, so a subscriber can tell apart
        // answers for different users.
        event.setExtra(userId);
        LiveApi.enqueue(LiveApi.create(GuardianService.class).guardians(userId, UserInfoHolder.getUserId(), page), event,
                new LiveApi.Reader<com.belvevex.live.core.user.guard.GuardianEvents.GuardianListEvent>() {
                    @Override
                    public void read(JsonElement data, com.belvevex.live.core.user.guard.GuardianEvents.GuardianListEvent e) {
                        JsonObject page = data.getAsJsonObject();
                        e.guardians = users(page);
                        e.totalCount = page.get("total").getAsInt();
                        e.page = page.get("page").getAsInt();
                    }
                });
    }

    /** One page of the anchors that the signed-in user guards. */
    public void reqGuardianOtherList(int page) {
        com.belvevex.live.base.user.model.GuardianEvents.GuardianListEvent event =
                new com.belvevex.live.base.user.model.GuardianEvents.GuardianListEvent();
        // Only the signed-in user's id is sent, and the answer lists whom that user guards.
        LiveApi.enqueue(LiveApi.create(GuardianService.class).guarded(UserInfoHolder.getUserId(), page), event,
                new LiveApi.Reader<com.belvevex.live.base.user.model.GuardianEvents.GuardianListEvent>() {
                    @Override
                    public void read(JsonElement data, com.belvevex.live.base.user.model.GuardianEvents.GuardianListEvent e) {
                        JsonObject page = data.getAsJsonObject();
                        // Same page shape as above, stored under this event's own field names,
                        // guardList and curPage.
                        e.guardList = users(page);
                        e.totalCount = page.get("total").getAsInt();
                        e.curPage = page.get("page").getAsInt();
                    }
                });
    }

    /** Follows targetId for the signed-in user, or unfollows it when it is followed already. */
    public static void follow(long targetId) {
        FollowEvent event = new FollowEvent();
        // The target is set before the call because the reader fills in only the followed flag.
        event.targetId = targetId;
        LiveApi.enqueue(LiveApi.create(GuardianService.class).follow(UserInfoHolder.getUserId(), targetId), event,
                new LiveApi.Reader<FollowEvent>() {
                    @Override
                    public void read(JsonElement data, FollowEvent e) {
                        // The server decides the new state: true when the user now follows the
                        // target, false after an unfollow.
                        e.followed = data.getAsJsonObject().get("followed").getAsBoolean();
                    }
                });
    }
}
