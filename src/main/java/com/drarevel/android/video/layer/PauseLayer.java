/*
 * Shows a pause overlay while playback is paused, and turns a tap on it into a play action. The
 * constructor creates a PublishSubject. attach points the tap listener at that subject and
 * subscribes to PlayStateEvents on the main thread to toggle visibility. getActions exposes the
 * subject to whoever collects layer actions. Because it is a PublishSubject, taps made before
 * anything subscribes are not replayed.
 */
package com.drarevel.android.video.layer;

import android.view.View;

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
import rx.subjects.PublishSubject;

public final class PauseLayer implements Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits the play actions produced by taps. It is created in the constructor, so getActions
     * returns a stream even before attach.
     */
    public PublishSubject<VideoAction> pauseSubject;
    public View view;

    public PauseLayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 482855)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 482855);
            return;
        }

        pauseSubject = PublishSubject.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_video_layer_pause;
    }

    @Override
    public void attach(PlayerView playerView, View layerView) {
        Object[] objArr = {playerView, layerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 816300)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 816300);
            return;
        }

        view = layerView;
        View inflate = layerView.findViewById(R.id.movie_video_pause_view);
        // The click listener is set only when the layout contains the pause view. Without that
        // view, the layer still shows and hides but emits nothing.
        if (inflate != null) {
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseSubject.onNext(VideoAction.VideoActions.play);
                }
            });
        }

        playerView.getPlayerEvents()
                .filter(new Func1<PlayerEvent, Boolean>() {
                    @Override
                    public Boolean call(PlayerEvent event) {
                        return event != null && event instanceof PlayStateEvent;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PlayerEvent, PlayStateEvent>() {
                    @Override
                    public PlayStateEvent call(PlayerEvent event) {
                        // This cast cannot fail, because the filter above admits only
                        // PlayStateEvent instances.
                        return (PlayStateEvent) event;
                    }
                })
                .subscribe(DataSource.createSubscriber(new Action1<PlayStateEvent>() {
                    @Override
                    public void call(PlayStateEvent event) {
                        // The overlay is visible only when playing is false and the state is 3.
                        // For example, playing=false with state 2 hides it, and so does
                        // playing=true with state 3.
                        if (!event.playing && event.state == 3) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8064989)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 8064989);
        }
        // share() lets several subscribers observe the single subject. When a redirect is active,
        // its returned Observable is used instead.
        return pauseSubject.share();
    }
}
