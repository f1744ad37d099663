/*
 * Each constant pairs a player state change or user action with the JS event name it is sent
 * under, and getEventName returns that name for the sender.
 */
package com.drarevel.android.mrn.component.player;

/**
 * Events that MrnVideoPlayerView sends to JS; each is exported as a direct event under its name.
 */
public enum PlayerEvent2 {
    STATE_IDLE("onIdle"),
    STATE_PREPARING("onPreparing"),
    STATE_PREPARED("onPrepared"),
    STATE_PLAY("onPlay"),
    STATE_PAUSED("onPaused"),
    STATE_BUFFERING_PLAYING("onBufferingPlaying"),
    STATE_BUFFERING_PAUSED("onBufferingPaused"),
    STATE_PLAYBACK_COMPLETED("onPlaybackCompleted"),
    STATE_PLAY_ERROR("onPlayError"),
    STATE_PROGRESS_CHANGE("onProgressChange"),
    STATE_CTRL_STATE_CHANGE("onCtrlStateChange"),
    STATE_SCREEN_STATE_CHANGE("onScreenStateChange"),
    STATE_FULL_SCREEN_MUTE_STATE_CHANGE("onFullScreenMuteStateChange"),
    STATE_PLAY_NEXT_CLICK("onPlayNextClick"),
    STATE_MORE_CLICK("onMoreClick"),
    STATE_RESTART("onRestart");

    /**
     * Set once per constant. JS has to listen for this exact string, so changing a value here
     * breaks every JS listener that uses the old name.
     */
    private final String eventName;

    PlayerEvent2(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
