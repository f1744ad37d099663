/*
 * Sends the sign-in and profile requests to the live server and starts loading the gift list.
 * login goes through LiveApi.enqueue, so its LoginResultEvent is posted on the main thread and
 * posted again later while no page listens yet. requestUserInfo instead handles its own Retrofit
 * callback and posts a UserInfo straight from it, without that delayed repost. The class keeps no
 * state and cannot be made.
 */
package com.belvevex.live.core.net;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.response.LoginResultEvent;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.data.GiftRepository;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The live home's sign-in requests: the sign-in with the host's access token (a
 * {@link LoginResultEvent} follows), the signed-in user's profile (a {@link UserInfo}) and the
 * data the rooms start from (the gift list).
 */
public final class RecommendRequester {

    /**
     * Endpoints are relative to LiveApi.HOST; login sends the token as a form field, and info
     * sends the user id in the query string.
     */
    interface LoginService {
        @FormUrlEncoded
        @POST("live/user/login.json")
        Call<JsonObject> login(@Field("accessToken") String accessToken);

        @GET("live/user/info.json")
        Call<JsonObject> info(@Query("userId") long userId);
    }

    private RecommendRequester() {
    }

    public static void login(String accessToken) {
        LiveApi.enqueue(LiveApi.create(LoginService.class).login(accessToken), new LoginResultEvent(),
                new LiveApi.Reader<LoginResultEvent>() {
                    @Override
                    public void read(JsonElement data, LoginResultEvent event) {
                        // LiveApi.enqueue posts the very event it was given, so the parsed copy's
                        // fields are moved onto that instance instead of the copy being returned;
                        // a field added to LoginResultEvent needs its own line here too.
                        LoginResultEvent user = new Gson().fromJson(data, LoginResultEvent.class);
                        event.uid = user.uid;
                        event.token = user.token;
                        event.nickname = user.nickname;
                        event.headIcon = user.headIcon;
                        event.roomId = user.roomId;
                        event.level = user.level;
                        event.sex = user.sex;
                        event.signature = user.signature;
                    }
                });
    }

    /** The user's profile as a {@link UserInfo}: code 0 and the profile, or the server's code and message. */
    public static void requestUserInfo(long uid) {
        LiveApi.create(LoginService.class).info(uid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                UserInfo userInfo;
                // Success needs a body whose success flag is true; Retrofit gives a null body for
                // a non-2xx answer, so that case falls to the else branch with the HTTP code and
                // message.
                if (body != null && body.has("success") && body.get("success").getAsBoolean()) {
                    userInfo = new Gson().fromJson(body.get("data"), UserInfo.class);
                    userInfo.code = 0;
                } else {
                    userInfo = new UserInfo();
                    // The server's code and message win over the HTTP ones when the body has them:
                    // a body with success false and code 401 but no message gives code 401 and the
                    // HTTP status message.
                    userInfo.code = body != null && body.has("code") ? body.get("code").getAsInt() : response.code();
                    userInfo.message = body != null && body.has("message") ? body.get("message").getAsString() : response.message();
                }
                EventBusHelper.getInstance().post(userInfo);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UserInfo userInfo = new UserInfo();
                // CODE_NETWORK marks that no answer arrived, the same code LiveApi's own failures
                // use.
                userInfo.code = com.belvevex.live.core.event.RequestEvent.CODE_NETWORK;
                userInfo.message = String.valueOf(t.getMessage());
                EventBusHelper.getInstance().post(userInfo);
            }
        });
    }

    public static void requestInitData() {
        // Only the gift list is asked for here, through the GiftRepository singleton.
        GiftRepository.getInstance().requestGifts();
    }
}
