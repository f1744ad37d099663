package com.belvevex.live.core.live.stat;

import com.belvevex.live.core.Analytics;

import java.util.HashMap;
import java.util.Map;

/** The clicks on a user's page and a room's actions, reported through the live analytics. */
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

    /** The action of following a room's anchor (or unfollowing it when followed). */
    public static final int ACTION_FOLLOW = 2;

    /** The room actions sent or posted since the last {@link #reset()}. */
    private static int actionCount;

    /** Starts counting a room's actions anew. */
    public static synchronized void reset() {
        actionCount = 0;
    }

    /** Carries out a room action, then reports it: {@link #ACTION_FOLLOW} follows the anchor. */
    public static void send(RoomActionRequest request, int action) {
        if (action == ACTION_FOLLOW) {
            com.belvevex.live.base.user.request.AnalyticsHelper.follow(request.anchorId);
        }
        post(request, action);
    }

    /** Reports a room action (its kind, the anchor, and its place since {@link #reset()}). */
    public static synchronized void post(RoomActionRequest request, int action) {
        Map<String, Object> values = new HashMap<>();
        values.put("uid", request.userId);
        values.put("anchor_id", request.anchorId);
        values.put("action", action);
        values.put("index", ++actionCount);
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_room_action", values, "click");
    }

    /** Reports a click on the room's guard button, with whether the user is a guard already. */
    public static void reportOpenGuard(RoomActionRequest request, String isGuard) {
        Map<String, Object> values = new HashMap<>();
        values.put("anchor_id", request.anchorId);
        values.put("is_guard", isGuard);
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_room_open_guard", values, "click");
    }

    /** Reports opening the room's gift panel. */
    public static void reportOpen(RoomActionRequest request) {
        Map<String, Object> values = new HashMap<>();
        values.put("anchor_id", request.anchorId);
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_room_open_gift", values, "click");
    }

    /** Reports leaving the room. */
    public static void reportExit(RoomActionRequest request) {
        Map<String, Object> values = new HashMap<>();
        values.put("anchor_id", request.anchorId);
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_room_exit", values, "click");
    }

    /** Reports a chat message of the user's own, of the given kind. */
    public static void reportChat(RoomActionRequest request, int type, String content) {
        Map<String, Object> values = new HashMap<>();
        values.put("anchor_id", request.anchorId);
        values.put("type", type);
        values.put("length", content == null ? 0 : content.length());
        Analytics.trackEvent("c_movie_vx3l6fbh", "b_live_room_chat", values, "click");
    }

    /** The room that a room's actions are reported for: its anchor, and the anchor's level or the user acting. */
    public static class RoomActionRequest {
        public final long anchorId;
        public final int anchorLevel;
        public final long userId;
        public final String anchorName;

        public RoomActionRequest(long anchorId, int anchorLevel, String anchorName) {
            this.anchorId = anchorId;
            this.anchorLevel = anchorLevel;
            this.userId = 0L;
            this.anchorName = anchorName;
        }

        public RoomActionRequest(long anchorId, long userId, String anchorName) {
            this.anchorId = anchorId;
            this.anchorLevel = 0;
            this.userId = userId;
            this.anchorName = anchorName;
        }
    }
}
