package com.drarevel.android.presentation.stream.ui.audience;

/**
 * A live-room page that is told when the room it shows changes.
 */
public interface AnalyticsRoomPage {
    void onRoomIdChanged(String roomId);
}
