/*
 * Shows or hides an error overlay on a video player and offers a retry. attach stores the overlay
 * view, wires the retry control to reload the player's current video, and subscribes to the
 * player's event stream. Error events show the overlay, and play-state events with a state above 1
 * hide it. The overlay view is shared by the click handler and the event subscriber, so attach
 * must run before either can act on it. getActions exposes a shared stream over the layer's own
 * subject.
 */
package com.sankuai.movie.community.player;

import android.view.View;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.ErrorEvent;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.layer.Layer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class ErrorLayer implements Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View errorView;
    /**
     * Backs getActions. A PublishSubject does not replay, so a subscriber sees only actions pushed
     * after it subscribes.
     */
    public PublishSubject<VideoAction> actionSubject;

    @Override // com.drarevel.android.video.layer.Layer
    public final int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ErrorLayer.changeQuickRedirect;
        // If a Robust patch is installed for this method, its result is returned. Otherwise the
        // error layout resource is returned.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16232572)) ? R.layout.drarevel_video_layer_error : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16232572)).intValue();
    }

    public ErrorLayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ErrorLayer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12447417)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12447417);
            return;
        }
        // Created here so that getActions has a subject to share even before attach runs.
        this.actionSubject = PublishSubject.create();
    }

    /**
     * Static accessor for the overlay view. It returns null until attach has stored the view.
     */
    public static View getErrorView(ErrorLayer layer) {
        return layer.errorView;
    }

    @Override // com.drarevel.android.video.layer.Layer
    public final void attach(final PlayerView playerView, View view) {
        Object[] objArr = {playerView, view};
        ChangeQuickRedirect changeQuickRedirect = ErrorLayer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6498245)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6498245);
            return;
        }
        // Kept in a field because both the retry listener and the event subscriber change its
        // visibility later.
        this.errorView = view;
        View retryView = view.findViewById(R.id.movie_video_error_retry);
        // The layout may lack the retry control. In that case no listener is set, and only later
        // play-state events can hide the overlay.
        if (retryView != null) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reloads the video the player already holds, then hides the overlay at once
                    // instead of waiting for a play-state event.
                    playerView.setVideoInfo(playerView.getCurrentVideoInfo(), false, true);
                    ErrorLayer.this.errorView.setVisibility(View.GONE);
                }
            });
        }
        // observeOn moves delivery to the Android main thread, because view visibility must be
        // changed there.
        playerView.getPlayerEvents().filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                PlayerEvent playerEvent = (PlayerEvent) obj;
                // Only error events and play-state events with a state above 1 pass. For example,
                // state 2 passes and hides the overlay, while state 0 or 1 is dropped and leaves
                // visibility as it was.
                return Boolean.valueOf((playerEvent instanceof ErrorEvent) || ((playerEvent instanceof PlayStateEvent) && ((PlayStateEvent) playerEvent).state > 1));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1() {
            @Override
            public final void call(Object obj) {
                updateVisibility((PlayerEvent) obj);
            }

            private void updateVisibility(PlayerEvent playerEvent) {
                // Anything reaching here that is not an ErrorEvent is a filtered play-state event,
                // so the else branch hides the overlay.
                if (playerEvent instanceof ErrorEvent) {
                    ErrorLayer.this.errorView.setVisibility(View.VISIBLE);
                } else {
                    ErrorLayer.this.errorView.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override // com.drarevel.android.video.layer.Layer
    public final Observable<VideoAction> getActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ErrorLayer.changeQuickRedirect;
        // share() lets several subscribers use one subscription to the subject.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14331830)) ? this.actionSubject.share() : (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14331830);
    }
}
