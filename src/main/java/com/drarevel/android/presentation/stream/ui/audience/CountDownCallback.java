package com.drarevel.android.presentation.stream.ui.audience;

/**
 * Told by a room's countdown that its start time is reached, with the room's id: the room to show
 * is now that id. The live room page hears it as {@link AnalyticsRoomPage}.
 */
public interface CountDownCallback {
    void onCountDownFinished(String roomId);
}
