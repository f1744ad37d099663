package com.drarevel.android.presentation.stream.ui.audience;

/**
 * Implemented by a host activity that wants to hear when a room's countdown reaches its start
 * time.
 */
public interface CountDownCallback {
    void onCountDownFinished(String roomId);
}
