/*
 * Shows an error overlay while playback has failed and lets the user ask for a retry. attach wires
 * the retry view, if the layout has one, to emit retry on the layer's action subject, and
 * subscribes to player events. Error events make the overlay visible; play-state events with a
 * state above 1 hide it again, and all other events are dropped before reaching the main thread.
 */
package com.drarevel.android.video.layer;

import android.view.View;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.R;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.ErrorEvent;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class ErrorLayer implements Layer {

    public View rootView;
    public PublishSubject<VideoAction> actionSubject;

    public ErrorLayer() {
        actionSubject = PublishSubject.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_video_layer_error;
    }

    @Override
    public void attach(PlayerView player, View owner) {
        this.rootView = owner;
        // The retry view is optional; without it the layer still shows and hides but never emits
        // actions.
        View retry = owner.findViewById(R.id.movie_video_error_retry);
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSubject.onNext(VideoAction.VideoActions.retry);
                }
            });
        }

        player.getPlayerEvents()
                // Only errors and play states past 1 affect this layer
                .filter(new Func1<PlayerEvent, Boolean>() {
                    @Override
                    public Boolean call(PlayerEvent event) {
                        return (event instanceof ErrorEvent)
                                || ((event instanceof PlayStateEvent) && (((PlayStateEvent) event).state > 1));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
                    @Override
                    public void call(PlayerEvent event) {
                        updateErrorVisibility(event);
                    }

                    private void updateErrorVisibility(PlayerEvent event) {
                        // Only the two filtered kinds arrive here, so anything that is not an
                        // error is a play state that clears the overlay.
                        if (event instanceof ErrorEvent) {
                            rootView.setVisibility(View.VISIBLE);
                        } else {
                            rootView.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        // share lets each subscriber see the same retry clicks.
        return actionSubject.share();
    }

}
