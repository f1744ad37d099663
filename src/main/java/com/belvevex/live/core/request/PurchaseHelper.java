package com.belvevex.live.core.request;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.WithdrawEvent;
import com.belvevex.live.core.model.WithdrawDetailEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Requests of the signed-in user's withdrawals; each posts its event on the live bus when it ends.
 */
public class PurchaseHelper {

    interface WithdrawService {
        @FormUrlEncoded
        @POST("live/withdraw/confirm.json")
        Call<JsonObject> confirm(@Field("userId") long userId);

        @GET("live/withdraw/records.json")
        Call<JsonObject> records(@Query("userId") long userId, @Query("mode") int mode, @Query("page") int page);
    }

    /** The kind of records that {@link #requestWithdrawDetail} pages through (1: the withdrawals). */
    private int mode;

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

    /** Sets the kind of records to page through and asks for the first page. */
    public void setMode(int mode) {
        this.mode = mode;
        requestWithdrawDetail(1);
    }

    /** One page (from 1) of the signed-in user's records of the set kind. */
    public void requestWithdrawDetail(int page) {
        LiveApi.enqueue(LiveApi.create(WithdrawService.class).records(UserInfoHolder.getUserId(), mode, page), new WithdrawDetailEvent(),
                new LiveApi.Reader<WithdrawDetailEvent>() {
                    @Override
                    public void read(JsonElement data, WithdrawDetailEvent event) {
                        WithdrawDetailEvent read = new Gson().fromJson(data, WithdrawDetailEvent.class);
                        event.page = read.page;
                        event.more = read.more;
                        event.total = read.total;
                        event.records = read.records;
                    }
                });
    }
}
