package com.belvevex.live.core.biz.follow;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.biz.model.FollowEvent;
import com.belvevex.live.core.biz.model.FollowEvent2;
import com.belvevex.live.core.biz.model.FollowListEvent;
import com.belvevex.live.core.biz.model.FollowerListEvent;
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

import java.util.ArrayList;

/**
 * Requests of the follow and follower lists: a page of either list of a user (each user marked
 * followed when the signed-in user follows it), and following a user from a list. Each posts its
 * event on the live bus when it ends.
 */
public class AnalyticsHelper {

    interface FollowService {
        @GET("live/user/follows.json")
        Call<JsonObject> follows(@Query("userId") long userId, @Query("viewerId") long viewerId,
                                 @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @GET("live/user/followers.json")
        Call<JsonObject> followers(@Query("userId") long userId, @Query("viewerId") long viewerId,
                                   @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("live/user/follow.json")
        Call<JsonObject> follow(@Field("userId") long userId, @Field("targetId") long targetId);

        @FormUrlEncoded
        @POST("live/user/follow/batch.json")
        Call<JsonObject> followAll(@Field("userId") long userId, @Field("targetIds") String targetIds);
    }

    private static final Gson GSON = new Gson();

    private static ArrayList<AnchorInfo> users(JsonObject page) {
        return GSON.fromJson(page.get("list"), new TypeToken<ArrayList<AnchorInfo>>() { }.getType());
    }

    /** Page pageIndex (from 0, of pageSize users) of the users that userId follows. */
    public void loadFollowList(long userId, int pageIndex, int pageSize) {
        FollowListEvent event = new FollowListEvent();
        event.userId = userId;
        LiveApi.enqueue(LiveApi.create(FollowService.class).follows(userId, UserInfoHolder.getUserId(), pageIndex, pageSize), event,
                new LiveApi.Reader<FollowListEvent>() {
                    @Override
                    public void read(JsonElement data, FollowListEvent e) {
                        JsonObject page = data.getAsJsonObject();
                        e.list = users(page);
                        e.totalCount = page.get("total").getAsInt();
                        e.pageIndex = page.get("pageIndex").getAsInt();
                    }
                });
    }

    /** Page pageIndex (from 0, of pageSize users) of the users who follow userId. */
    public void loadFollowerList(long userId, int pageIndex, int pageSize) {
        FollowerListEvent event = new FollowerListEvent();
        event.userId = userId;
        LiveApi.enqueue(LiveApi.create(FollowService.class).followers(userId, UserInfoHolder.getUserId(), pageIndex, pageSize), event,
                new LiveApi.Reader<FollowerListEvent>() {
                    @Override
                    public void read(JsonElement data, FollowerListEvent e) {
                        JsonObject page = data.getAsJsonObject();
                        e.list = users(page);
                        e.totalCount = page.get("total").getAsInt();
                        e.pageIndex = page.get("pageIndex").getAsInt();
                    }
                });
    }

    /** Follows userId for the signed-in user, or unfollows it when it is followed already. */
    public static void changeFollow(long userId) {
        FollowEvent event = new FollowEvent();
        event.userId = userId;
        LiveApi.enqueue(LiveApi.create(FollowService.class).follow(UserInfoHolder.getUserId(), userId), event,
                new LiveApi.Reader<FollowEvent>() {
                    @Override
                    public void read(JsonElement data, FollowEvent e) {
                        e.followed = data.getAsJsonObject().get("followed").getAsBoolean();
                    }
                });
    }

    /** Follows every user of targetIds (joined by commas) for the signed-in user; a {@link FollowEvent2} follows. */
    public static void followAnchors(String targetIds) {
        FollowEvent2 event = new FollowEvent2();
        event.targetIds = targetIds;
        LiveApi.enqueue(LiveApi.create(FollowService.class).followAll(UserInfoHolder.getUserId(), targetIds), event,
                new LiveApi.Reader<FollowEvent2>() {
                    @Override
                    public void read(JsonElement data, FollowEvent2 e) {
                    }
                });
    }
}
