/*
 * PlayerActionHandler that maps transport actions to PlayerView calls and returns true for them,
 * which ends the search for a handler. The control visibility actions only emit an event and
 * return false, so later handlers still receive them.
 */
package com.drarevel.android.video;

import com.drarevel.android.video.action.SeekAction;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Carries out the transport actions of the layers on the view (play, pause, replay, retry, seek)
 * and publishes the seek start and the showing and hiding of the controls as events.
 */
public final class PublishActionHandler implements PlayerActionHandler {

    private final PublishSubject<PlayerEvent> eventSubject = PublishSubject.create();

    @Override
    public final boolean handleAction(PlayerView playerView, VideoAction videoAction) {
        if (videoAction == VideoAction.VideoActions.play) {
            playerView.play();
            return true;
        }
        if (videoAction == VideoAction.VideoActions.pause) {
            playerView.pauseVideo();
            return true;
        }
        if (videoAction == VideoAction.VideoActions.replay) {
            // Seeks to 0 before play, so playback restarts from the beginning.
            playerView.seekTo(0L);
            playerView.play();
            return true;
        }
        // Reloads the current MediaSource; true is returned even when none is set, so no other
        // handler sees the retry.
        if (videoAction == VideoAction.VideoActions.retry) {
            MediaSource videoInfo = playerView.getCurrentVideoInfo();
            if (videoInfo != null) {
                playerView.setVideoInfo(videoInfo, true, true);
            }
            return true;
        }
        // Returns false, so the event is published and the action still goes on to other handlers.
        if (videoAction == VideoAction.VideoActions.showControls) {
            eventSubject.onNext(PlayerEvent.EventConstants.controlsShownEvent);
            return false;
        }
        if (videoAction == VideoAction.VideoActions.hideControls) {
            eventSubject.onNext(PlayerEvent.EventConstants.controlsHiddenEvent);
            return false;
        }
        // Checked after the constants because a SeekAction carries its own position;
        // seekStartEvent goes out before seekTo, so subscribers hear it first.
        if (videoAction instanceof SeekAction) {
            eventSubject.onNext(PlayerEvent.EventConstants.seekStartEvent);
            playerView.seekTo(((SeekAction) videoAction).position);
            return true;
        }
        return false;
    }

    @Override
    public final Observable<PlayerEvent> events() {
        return eventSubject;
    }
}
