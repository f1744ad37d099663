package com.meituan.android.mrn.component.video;

/**
 * The states that MRN's video view reports to JS, each as a direct event of its own name.
 */
public enum PlayerState {
    STATE_ERROR("onError"),
    STATE_IDLE("onIdle"),
    STATE_PREPARING("onPreparing"),
    STATE_PREPARED("onPrepared"),
    STATE_PLAYING("onPlaying"),
    STATE_PAUSED("onPaused"),
    STATE_BUFFERING_PLAYING("onBufferingPlaying"),
    STATE_BUFFERING_PAUSED("onBufferingPaused"),
    STATE_PLAYBACK_COMPLETED("onPlaybackCompleted");

    private final String eventName;

    PlayerState(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
