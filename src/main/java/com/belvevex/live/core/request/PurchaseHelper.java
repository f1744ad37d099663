package com.belvevex.live.core.request;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.WithdrawEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * Requests of the signed-in user's withdrawals; each posts its event on the live bus when it ends.
 */
public class PurchaseHelper {

    interface WithdrawService {
        @FormUrlEncoded
        @POST("live/withdraw/confirm.json")
        Call<JsonObject> confirm(@Field("userId") long userId);
    }

    /** Confirms the signed-in user's pending withdrawal (the one the withdraw page set up). */
    public void confirmWithdraw() {
        LiveApi.enqueue(LiveApi.create(WithdrawService.class).confirm(UserInfoHolder.getUserId()), new WithdrawEvent(),
                new LiveApi.Reader<WithdrawEvent>() {
                    @Override
                    public void read(JsonElement data, WithdrawEvent event) {
                        JsonObject withdrawal = data.getAsJsonObject();
                        event.account = withdrawal.get("account").getAsString();
                        event.rmbAmount = withdrawal.get("rmb").getAsString();
                    }
                });
    }
}
