/*
 * Asks the live server for the signed-in user's balance and turns the answer into a BalanceEvent
 * posted through LiveApi.enqueue. The class keeps no state and cannot be made, and its one method
 * reads the user id when it is called.
 */
package com.belvevex.live.core.net.helper;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.net.account.BalanceEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The account requests of the diamond pages; each posts its event on the live bus.
 */
public final class AnalyticsHelper {

    interface BalanceService {
        @GET("live/user/balance.json")
        Call<JsonObject> balance(@Query("userId") long userId);
    }

    private AnalyticsHelper() {
    }

    /** The signed-in user's diamonds and wealth, in a {@link BalanceEvent}. */
    public static void requestBalance() {
        // The user id is taken at call time, so the request carries whoever is signed in at that
        // moment.
        LiveApi.enqueue(LiveApi.create(BalanceService.class).balance(UserInfoHolder.getUserId()), new BalanceEvent(),
                new LiveApi.Reader<BalanceEvent>() {
                    @Override
                    public void read(JsonElement data, BalanceEvent event) {
                        JsonObject balance = data.getAsJsonObject();
                        // coin must be present: a missing field throws inside the reader, and
                        // enqueue then posts the event as failed. wealth falls back to the text 0
                        // when absent.
                        event.diamonds = balance.get("coin").getAsString();
                        event.wealth = balance.has("wealth") ? balance.get("wealth").getAsString() : "0";
                    }
                });
    }
}
