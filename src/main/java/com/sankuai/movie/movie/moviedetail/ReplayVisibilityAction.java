/*
 * Subscriber body for the filtered play-state stream in VideoReplayLayer.attach. Each state event
 * toggles the replay container between visible and gone, on the main thread chosen upstream.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.android.video.events.PlayStateEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ReplayVisibilityAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VideoReplayLayer layer;
    /**
     * The container view passed to attach, which is shown or hidden as a whole.
     */
    public final View containerView;

    public ReplayVisibilityAction(VideoReplayLayer layer, View view) {
        this.layer = layer;
        this.containerView = view;
    }

    @Override
    public final void call(Object x0) {
        // The cast holds because the upstream filter passes only PlayStateEvent instances.
        PlayStateEvent event = (PlayStateEvent) x0;
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "92723faa4050e6b7e5da380a12dd6a53", 4611686018427387904L, new Class[]{PlayStateEvent.class}, Void.TYPE)) {
            // Show the replay layer only once playback has ended.
            this.containerView.setVisibility(event.state == 4 ? View.VISIBLE : View.GONE);
        } else {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "92723faa4050e6b7e5da380a12dd6a53", new Class[]{PlayStateEvent.class}, Void.TYPE);
        }
    }
}
