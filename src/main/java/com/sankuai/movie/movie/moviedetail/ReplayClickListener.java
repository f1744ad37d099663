/*
 * Click handler that VideoReplayLayer.attach binds to the play_repeat view. Each tap emits one
 * replay action to whatever is subscribed to the layer's actions at that moment, because a
 * PublishSubject does not replay earlier items to later subscribers.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.android.video.action.VideoAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReplayClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so the click can reach that layer's action subject.
     */
    public final VideoReplayLayer layer;

    public ReplayClickListener(VideoReplayLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd9620e2717426acbb187bde83974db7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd9620e2717426acbb187bde83974db7", new Class[]{View.class}, Void.TYPE);
        } else {
            // Pushes REPLAY into the layer's action subject, the same stream getActions exposes to
            // the player.
            VideoReplayLayer.getActionSubject(this.layer).onNext(VideoAction.VideoActions.replay);
        }
    }
}
