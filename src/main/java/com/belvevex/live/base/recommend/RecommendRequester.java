package com.belvevex.live.base.recommend;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The live server's profile of a user, asked for again after it changed; a {@link UserInfoEvent}
 * follows on the live bus.
 */
public final class RecommendRequester {

    interface UserService {
        @GET("live/user/info.json")
        Call<JsonObject> info(@Query("userId") long userId);
    }

    /** A user's profile as the live server holds it. */
    public static class UserInfoEvent extends RequestEvent {
        public long userId;
        public String nickname;
        public String liveCover;
    }

    private RecommendRequester() {
    }

    public static void requestUserInfo(long userId) {
        UserInfoEvent event = new UserInfoEvent();
        event.userId = userId;
        LiveApi.enqueue(LiveApi.create(UserService.class).info(userId), event, new LiveApi.Reader<UserInfoEvent>() {
            @Override
            public void read(JsonElement data, UserInfoEvent e) {
                JsonObject info = data.getAsJsonObject();
                e.nickname = info.get("nickname").getAsString();
                e.liveCover = info.has("liveCover") ? info.get("liveCover").getAsString() : null;
            }
        });
    }
}
