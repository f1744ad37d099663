/*
 * Fetches the diamond packs on sale and the recharge page's banner from the live server. Each
 * method builds its service through LiveApi.create and hands a new event to LiveApi.enqueue, which
 * fills it through the reader on success, marks it failed otherwise and posts it on the main
 * thread. Nothing is kept between calls.
 */
package com.belvevex.live.core.pay;

import com.belvevex.live.core.bean.BannerEvent;
import com.belvevex.live.core.bean.MoneyListEvent;
import com.belvevex.live.core.bean.RechargeItem;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

/**
 * Requests of the signed-in user's diamond account; each posts its event on the live bus.
 */
public final class AccountHelper {

    /**
     * Both endpoints are GETs without parameters, relative to LiveApi.HOST.
     */
    interface AccountService {
        @GET("live/pay/packs.json")
        Call<JsonObject> packs();

        @GET("live/pay/banner.json")
        Call<JsonObject> banner();
    }

    private AccountHelper() {
    }

    /** The diamond packs on sale. */
    public static void requestMoneyList() {
        LiveApi.enqueue(LiveApi.create(AccountService.class).packs(), new MoneyListEvent(), new LiveApi.Reader<MoneyListEvent>() {
            @Override
            public void read(JsonElement data, MoneyListEvent event) {
                // The TypeToken keeps the element type at run time, so Gson builds RechargeItem
                // objects. The packs are appended to the list the event already holds instead of
                // replacing it.
                List<RechargeItem> packs = new Gson().fromJson(data.getAsJsonObject().get("packs"),
                        new TypeToken<List<RechargeItem>>() { }.getType());
                event.moneyList.addAll(packs);
            }
        });
    }

    /** The recharge page's banner picture, in a {@link BannerEvent}. */
    public static void requestRechargeBanner() {
        LiveApi.enqueue(LiveApi.create(AccountService.class).banner(), new BannerEvent(), new LiveApi.Reader<BannerEvent>() {
            @Override
            public void read(JsonElement data, BannerEvent event) {
                // bannerUrl is required; without it the reader throws, and enqueue posts the event
                // as failed.
                event.bannerUrl = data.getAsJsonObject().get("bannerUrl").getAsString();
            }
        });
    }
}
