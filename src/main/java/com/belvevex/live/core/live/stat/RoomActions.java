package com.belvevex.live.core.live.stat;

import com.belvevex.live.core.Analytics;

import java.util.HashMap;
import java.util.Map;

/** The clicks on a user's page, reported through the live analytics. */
public final class RoomActions {

    private static final RoomActions INSTANCE = new RoomActions();

    public static RoomActions getInstance() {
        return INSTANCE;
    }

    private static Map<String, Object> values(long uid, long roomId) {
        Map<String, Object> values = new HashMap<>();
        values.put("uid", uid);
        values.put("room_id", roomId);
        return values;
    }

    public void reportChatClick(long uid, long roomId) {
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_personal_chat", values(uid, roomId), "click");
    }

    public void reportFollowClick(long uid, long roomId) {
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_personal_follow", values(uid, roomId), "click");
    }
}
