package com.belvevex.live.module.room.request;

import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.module.room.model.SetControlEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of a room's administrators: making a user one or taking that away (posting a
 * SetControlEvent on the live bus), and logging a cancelled administrator.
 */
public class AnalyticsHelper {

    public static final int TAG_SET = 0;
    public static final int TAG_CANCEL = 1;

    interface ControlService {
        @FormUrlEncoded
        @POST("live/room/control.json")
        Call<JsonObject> setControl(@Field("userId") long userId, @Field("roomId") long roomId,
                                    @Field("targetId") long targetId, @Field("set") int set);
    }

    /** Makes targetId an administrator of roomId, or (cancel) takes that away. */
    public void setControl(long roomId, long targetId, boolean cancel) {
        SetControlEvent event = new SetControlEvent();
        event.setTag(cancel ? TAG_CANCEL : TAG_SET);
        event.setExtra(targetId);
        LiveApi.enqueue(LiveApi.create(ControlService.class).setControl(UserInfoHolder.getUserId(), roomId, targetId, cancel ? 0 : 1),
                event, new LiveApi.Reader<SetControlEvent>() {
                    @Override
                    public void read(JsonElement data, SetControlEvent e) {
                        e.result = data.getAsJsonObject().get("result").getAsInt();
                    }
                });
    }

    /** Logs that an administrator of roomId was taken away. */
    public void cancelControl(long roomId) {
        Map<String, Object> values = new HashMap<>();
        values.put("room_id", roomId);
        Analytics.trackEvent("live_room_control", "cancel_control", values, "click");
    }
}
