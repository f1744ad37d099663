package com.belvevex.live.core.room.controller;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.model.BalanceEvent;
import com.belvevex.live.core.room.model.GuardInfoEvent;
import com.belvevex.live.core.room.model.GuardItem;
import com.belvevex.live.core.room.net.event.GuardBuyResultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

/**
 * The room's guard requests: the guard options of the anchor set last, the signed-in user's coin
 * balance and buying a guard of that anchor. Each posts its answer on the live bus.
 */
public class AnalyticsHelper {

    /** The anchor whose guards are asked for and bought, the one set last. */
    private static volatile long anchorId = -1;

    interface GuardService {
        @GET("live/guard/items.json")
        Call<JsonObject> items(@Query("anchorId") long anchorId);

        @GET("live/user/balance.json")
        Call<JsonObject> balance(@Query("userId") long userId);

        @FormUrlEncoded
        @POST("live/guard/buy.json")
        Call<JsonObject> buy(@Field("userId") long userId, @Field("anchorId") long anchorId,
                             @Field("name") String name);
    }

    public void setAnchorId(long anchorId) {
        AnalyticsHelper.anchorId = anchorId;
    }

    /** The anchor's guard options; the answer carries {@code tag}. */
    public void requestGuardInfo(String tag) {
        GuardInfoEvent event = new GuardInfoEvent();
        event.tag = tag;
        LiveApi.enqueue(LiveApi.create(GuardService.class).items(anchorId), event,
                new LiveApi.Reader<GuardInfoEvent>() {
                    @Override
                    public void read(JsonElement data, GuardInfoEvent event) {
                        JsonObject items = data.getAsJsonObject();
                        java.lang.reflect.Type type = new TypeToken<List<GuardItem>>() { }.getType();
                        event.primaryItems = new Gson().fromJson(items.get("primary"), type);
                        event.secondaryItems = new Gson().fromJson(items.get("secondary"), type);
                    }
                });
    }

    /** Asks again for the signed-in user's coin balance, which the guard pages show and check. */
    public static void refresh() {
        LiveApi.enqueue(LiveApi.create(GuardService.class).balance(UserInfoHolder.getUserId()), new BalanceEvent(),
                new LiveApi.Reader<BalanceEvent>() {
                    @Override
                    public void read(JsonElement data, BalanceEvent event) {
                        event.coin = data.getAsJsonObject().get("coin").getAsString();
                    }
                });
    }

    /**
     * Buys {@code item} of the anchor set last for the signed-in user; ends in a
     * {@link GuardBuyResultEvent} and, when bought, the new balance.
     */
    public static void buyGuard(GuardItem item) {
        LiveApi.create(GuardService.class).buy(UserInfoHolder.getUserId(), anchorId, item.name)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        int code;
                        if (body == null) {
                            code = response.code();
                        } else if (body.has("success") && body.get("success").getAsBoolean()) {
                            code = 0;
                        } else {
                            code = body.has("code") ? body.get("code").getAsInt() : response.code();
                        }
                        EventBusHelper.getInstance().post(new GuardBuyResultEvent(code));
                        if (code == 0) {
                            refresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        EventBusHelper.getInstance().post(new GuardBuyResultEvent(RequestEvent.CODE_NETWORK));
                    }
                });
    }
}
