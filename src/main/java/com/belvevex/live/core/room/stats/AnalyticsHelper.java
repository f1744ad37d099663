package com.belvevex.live.core.room.stats;

import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.response.LastLiveEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The end-of-live report: asks the live server for a finished live's figures and posts them as a
 * {@link LastLiveEvent} on the live bus.
 */
public class AnalyticsHelper {

    interface LastLiveService {
        @GET("live/room/last.json")
        Call<JsonObject> lastLive(@Query("liveId") long liveId, @Query("roomId") long roomId);
    }

    /** The audience and income of the live {@code liveId} held in room {@code roomId}. */
    public void report(long liveId, long roomId) {
        LastLiveEvent event = new LastLiveEvent();
        event.setExtra(liveId);
        LiveApi.enqueue(LiveApi.create(LastLiveService.class).lastLive(liveId, roomId), event,
                new LiveApi.Reader<LastLiveEvent>() {
                    @Override
                    public void read(JsonElement data, LastLiveEvent event) {
                        JsonObject figures = data.getAsJsonObject();
                        event.audienceNum = figures.get("audienceNum").getAsString();
                        event.income = figures.get("income").getAsLong();
                    }
                });
    }
}
