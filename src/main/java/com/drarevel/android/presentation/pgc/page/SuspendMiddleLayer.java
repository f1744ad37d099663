/*
 * Player layer that hides on attach, is shown only through reset, and hides again on any play
 * state event reporting playing. The repeat button emits replay on the actions stream, while the
 * next button is hidden. Player events are read on the main thread, so the visibility changes run
 * there.
 */
package com.drarevel.android.presentation.pgc.page;

import android.view.View;

import com.drarevel.android.presentation.pgc.R;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 播放器中层：播放结束后回到空闲态，显示重播按钮；点击重播发出 replay，开始播放后隐藏
 */
public final class SuspendMiddleLayer implements com.drarevel.android.video.layer.Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PublishSubject<VideoAction> actionSubject = PublishSubject.create();
    /**
     * Null until attach, so reset before attach does nothing.
     */
    private View layerView;

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_pgc_or_trailer_player_suspend_layer;
    }

    @Override
    public void attach(PlayerView playerView, View view) {
        this.layerView = view;
        view.setVisibility(View.GONE);
        View repeatView = view.findViewById(R.id.play_repeat);
        // The layout may lack either button, so each lookup is null-checked.
        if (repeatView != null) {
            repeatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSubject.onNext(VideoAction.VideoActions.replay);
                }
            });
        }
        View nextView = view.findViewById(R.id.play_next);
        if (nextView != null) {
            nextView.setVisibility(View.GONE);
        }
        playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                // Non-playing states and other events leave the layer as it is; only reset shows
                // it.
                if (event instanceof PlayStateEvent && ((PlayStateEvent) event).playing) {
                    layerView.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        // Replay taps made before a subscriber exists are lost, because the source is a
        // PublishSubject.
        return actionSubject.share();
    }

    public final void reset() {
        if (this.layerView != null) {
            this.layerView.setVisibility(View.VISIBLE);
        }
    }
}
