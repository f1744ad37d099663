package com.belvevex.live.core.manager.api;

import com.belvevex.live.core.manager.event.ContributionRankEvent;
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

    interface RankService {
        @GET("live/contribution/rank.json")
        Call<JsonObject> rank(@Query("userId") long userId);
    }

    /** The users who gave {@code uid} the most beans. */
    public void requestContributionRank(final long uid) {
        ContributionRankEvent event = new ContributionRankEvent();
        event.uid = uid;
        LiveApi.enqueue(LiveApi.create(RankService.class).rank(uid), event,
                new LiveApi.Reader<ContributionRankEvent>() {
                    @Override
                    public void read(JsonElement data, ContributionRankEvent event) {
                        event.items = new Gson().fromJson(data, ContributionRankEvent.class).items;
                    }
                });
    }
}
