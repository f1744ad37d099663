package com.belvevex.live.core.user.data;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.user.follow.FollowEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The search pages' loader of users: the users a user follows (the follow list's request and
 * event), and following a user found, which posts {@link FollowEvent} on the live bus.
 */
public class AnalyticsHelper {

    interface UserService {
        @FormUrlEncoded
        @POST("live/user/follow.json")
        Call<JsonObject> follow(@Field("userId") long userId, @Field("targetId") long targetId);
    }

    /** Page pageIndex (from 0, of pageSize users) of the users that userId follows. */
    public void loadUsers(long userId, int pageIndex, int pageSize) {
        new com.belvevex.live.core.biz.follow.AnalyticsHelper().loadFollowList(userId, pageIndex, pageSize);
    }

    /** Follows userId for the signed-in user, or unfollows it when it is followed already. */
    public static void changeFollow(long userId) {
        FollowEvent event = new FollowEvent();
        event.userId = userId;
        LiveApi.enqueue(LiveApi.create(UserService.class).follow(UserInfoHolder.getUserId(), userId), event,
                new LiveApi.Reader<FollowEvent>() {
                    @Override
                    public void read(JsonElement data, FollowEvent e) {
                        e.isFollow = data.getAsJsonObject().get("followed").getAsBoolean();
                    }
                });
    }
}
