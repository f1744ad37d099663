package com.belvevex.live.app.sdk.ui.im;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * A chat's requests: the peer it is with, and a user's profile from the live server, posted on the
 * live bus as an {@link ApplyInfo} (code 0 when read, else the server's or -1 without an answer).
 */
public class AnalyticsHelper {

    interface UserService {
        @GET("live/user/info.json")
        Call<JsonObject> info(@Query("userId") long userId);
    }

    private long targetId;

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void requestUserInfo(final long userId) {
        LiveApi.create(UserService.class).info(userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApplyInfo info = new ApplyInfo(userId);
                JsonObject body = response.body();
                if (body != null && body.has("success") && body.get("success").getAsBoolean()) {
                    JsonObject data = body.getAsJsonObject("data");
                    info.id = userId;
                    info.nickname = data.get("nickname").getAsString();
                    info.userName = info.nickname;
                    info.nickName = info.nickname;
                } else {
                    info.code = body != null && body.has("code") ? body.get("code").getAsInt() : response.code();
                }
                EventBusHelper.getInstance().post(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApplyInfo info = new ApplyInfo(userId);
                info.code = -1;
                EventBusHelper.getInstance().post(info);
            }
        });
    }
}
