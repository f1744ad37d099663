/*
 * Three live-server requests: a user's contribution rank, profile, and money sent and received.
 * Each builds its answer event up front and stamps the user id where the event has a field for it.
 * LiveApi.enqueue then runs the call and fills the event through a Reader.
 */
package com.belvevex.live.core.manager.api;

import com.belvevex.live.core.live.event.UserMoneyInOutEvent;
import com.belvevex.live.core.manager.event.ContributionRankEvent;
import com.belvevex.live.core.model.UserInfo;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The contribution ranking's request; it posts a {@link ContributionRankEvent} on the live bus when
 * it ends.
 */
public class AnalyticsHelper {

    /**
     * Every endpoint takes the user asked about as userId.
     */
    interface RankService {
        @GET("live/contribution/rank.json")
        Call<JsonObject> rank(@Query("userId") long userId);

        @GET("live/user/info.json")
        Call<JsonObject> info(@Query("userId") long userId);

        @GET("live/user/money.json")
        Call<JsonObject> money(@Query("userId") long userId);
    }

    /** The users who gave {@code uid} the most beans. */
    public void requestContributionRank(final long uid) {
        ContributionRankEvent event = new ContributionRankEvent();
        // The uid stamp lets listeners drop ranks for users no longer shown.
        event.uid = uid;
        LiveApi.enqueue(LiveApi.create(RankService.class).rank(uid), event,
                new LiveApi.Reader<ContributionRankEvent>() {
                    @Override
                    public void read(JsonElement data, ContributionRankEvent event) {
                        // Parses the whole data element as a ContributionRankEvent only to take
                        // its items. The uid set above stays on the event that is posted.
                        event.items = new Gson().fromJson(data, ContributionRankEvent.class).items;
                    }
                });
    }

    /** The user's profile; a {@link UserInfo} follows. */
    public void requestUserInfo(long uid) {
        // The UserInfo answer is not stamped with the uid. Only nickname, follow count and fans
        // count are filled; the head pictures stay empty strings.
        LiveApi.enqueue(LiveApi.create(RankService.class).info(uid), new UserInfo(),
                new LiveApi.Reader<UserInfo>() {
                    @Override
                    public void read(JsonElement data, UserInfo event) {
                        JsonObject info = data.getAsJsonObject();
                        event.nickName = info.get("nickname").getAsString();
                        event.followCount = info.get("followCount").getAsInt();
                        event.fansCount = info.get("fansCount").getAsInt();
                    }
                });
    }

    /** The diamonds the user sent and the beans received; a {@link UserMoneyInOutEvent} follows. */
    public void requestMoneyInOut(long uid) {
        UserMoneyInOutEvent event = new UserMoneyInOutEvent();
        event.userId = uid;
        LiveApi.enqueue(LiveApi.create(RankService.class).money(uid), event,
                new LiveApi.Reader<UserMoneyInOutEvent>() {
                    @Override
                    public void read(JsonElement data, UserMoneyInOutEvent event) {
                        // Both members are read as longs; an absent member makes get return null,
                        // and the read then throws.
                        event.diamondSend = data.getAsJsonObject().get("diamondSend").getAsLong();
                        event.beanReceived = data.getAsJsonObject().get("beanReceived").getAsLong();
                    }
                });
    }
}
