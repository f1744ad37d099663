/*
 * Serves as the filter step in VideoReplayLayer.attach's player-event chain: returning true lets
 * an event through to the cast and visibility steps, and false drops it.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.events.PlayStateEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Predicate that keeps only PlayStateEvent out of the player event stream.
 */
public final class PlayStateEventFilter implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VideoReplayLayer layer;

    public PlayStateEventFilter(VideoReplayLayer layer) {
        this.layer = layer;
    }

    @Override
    public final Object call(Object event) {
        if (PatchProxy.isSupport(new Object[]{(PlayerEvent) event}, this, changeQuickRedirect, false, "edf53842c14413cc81353c8bf5d287a7", 4611686018427387904L, new Class[]{PlayerEvent.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{(PlayerEvent) event}, this, changeQuickRedirect, false, "edf53842c14413cc81353c8bf5d287a7", new Class[]{PlayerEvent.class}, Boolean.class);
        }
        // A null event or any other PlayerEvent subclass yields false, so the later cast to
        // PlayStateEvent never sees the wrong type.
        return Boolean.valueOf(event instanceof PlayStateEvent);
    }
}
