package com.belvevex.live.core.live.room.stream;

import com.belvevex.live.common.util.Logger;

/**
 * The anchor's stream states ("down", "break", "recover") and the anchor's reports on the room
 * (the live left, a sticker label set), written to the live log.
 */
public final class StreamStateReporter {

    private static final String TAG = "StreamState";

    private StreamStateReporter() {
    }

    public static void report(String state, long roomId, long time, long liveId) {
        Logger.log(TAG, state + " room:" + roomId + " live:" + liveId + " at:" + time);
    }

    public static void report(String state) {
        Logger.log(TAG, state);
    }

    public static void report(long userId, long roomId) {
        Logger.log(TAG, "anchor:" + userId + " left room:" + roomId);
    }

    public static void report(long userId) {
        Logger.log(TAG, "anchor:" + userId + " label set");
    }
}
