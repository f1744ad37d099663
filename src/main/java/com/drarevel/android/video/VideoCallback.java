package com.drarevel.android.video;

import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.functions.Action1;

/**
 * A player plugin that tells the action of every layer to its callback and handles none, so the
 * player's own handlers still carry each action out.
 */
public final class VideoCallback implements PlayerActionHandler {
    private final Action1<VideoAction> callback;

    public VideoCallback(Action1<VideoAction> callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleAction(PlayerView playerView, VideoAction videoAction) {
        callback.call(videoAction);
        return false;
    }

    @Override
    public Observable<PlayerEvent> events() {
        return null;
    }
}
