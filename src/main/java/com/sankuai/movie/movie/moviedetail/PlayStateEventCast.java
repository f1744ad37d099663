package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.video.events.PlayStateEvent;

import rx.functions.Func1;

public final class PlayStateEventCast implements Func1 {
    public final VideoReplayLayer layer;

    public PlayStateEventCast(VideoReplayLayer layer) {
        this.layer = layer;
    }

    @Override
    public final Object call(Object event) {
        // Plain cast. PlayStateEventFilter returns true only for PlayStateEvent, and both
        // are chained on the player events in attach.
        return (PlayStateEvent) event;
    }
}
