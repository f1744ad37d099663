package com.drarevel.android.video;

import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;

/**
 * A plugin of PlayerView: it is asked for each action until one handles it, and may emit events
 * that PlayerView passes on to its own subscribers.
 */
public interface PlayerActionHandler {

    boolean handleAction(PlayerView playerView, VideoAction videoAction);

    Observable<PlayerEvent> events();
}
