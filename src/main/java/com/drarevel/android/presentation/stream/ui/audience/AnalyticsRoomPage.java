package com.drarevel.android.presentation.stream.ui.audience;

/**
 * A live-room page that is told when the room it shows changes; a countdown that reaches its start
 * is such a change, so the page loads the room again.
 */
public interface AnalyticsRoomPage extends CountDownCallback {
    void onRoomIdChanged(String roomId);

    @Override
    default void onCountDownFinished(String roomId) {
        onRoomIdChanged(roomId);
    }
}
