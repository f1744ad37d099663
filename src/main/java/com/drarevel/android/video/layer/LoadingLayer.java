/*
 * Shows a loading overlay with hint text in response to player events. attach must run first: it
 * stores the layer view and player view, looks up the text view, and subscribes to the player's
 * events. The subscription keeps only loadingEvent and PlayStateEvent and delivers them on the
 * main thread. A loadingEvent refreshes the hint from the current video info. A PlayStateEvent
 * with state 2 shows the layer, and any other state hides it. The layer emits no actions of its
 * own.
 */
package com.drarevel.android.video.layer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.R;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public final class LoadingLayer implements Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public TextView loadingText;
    public PlayerView playerView;

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_video_layer_loading;
    }

    @Override
    public void attach(final PlayerView playerView, View layerView) {
        Object[] objArr = {playerView, layerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4440392)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4440392);
            return;
        }

        this.view = layerView;
        this.playerView = playerView;
        // findViewById returns null when the layout lacks this id, and updateLoadingText checks
        // for that before using the field.
        loadingText = (TextView) layerView.findViewById(R.id.movie_video_loading_txt);
        // The filter runs on whatever thread emits the event. observeOn then moves delivery to the
        // main thread, so the visibility and text calls below run on the UI thread.
        playerView.getPlayerEvents()
                .filter(new Func1<PlayerEvent, Boolean>() {
                    @Override
                    public Boolean call(PlayerEvent playerEvent) {
                        return playerEvent == PlayerEvent.EventConstants.loadingEvent
                                || playerEvent instanceof PlayStateEvent;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
                    @Override
                    public void call(PlayerEvent playerEvent) {
                        if (playerEvent == PlayerEvent.EventConstants.loadingEvent) {
                            updateLoadingText();
                        } else if (playerEvent instanceof PlayStateEvent) {
                            // Only state 2 keeps the overlay visible, so a later event with state
                            // 3, for example, hides it again.
                            if (((PlayStateEvent) playerEvent).state == 2) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Does nothing until attach has set both views. An empty or null loadingHint clears the text
     * instead of formatting the string resource with it.
     */
    public final void updateLoadingText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7353625)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7353625);
        } else if (loadingText != null && playerView != null) {
            if (TextUtils.isEmpty(playerView.getCurrentVideoInfo().loadingHint)) {
                loadingText.setText("");
            } else {
                // The hint is passed as the format argument of drarevel_video_load_txt.
                loadingText.setText(playerView.getContext().getString(R.string.drarevel_video_load_txt, playerView.getCurrentVideoInfo().loadingHint));
            }
        }
    }

    @Override
    public Observable<VideoAction> getActions() {
        // Returns null, so this layer contributes no action stream.
        return null;
    }
}
