/*
 * Player layer that stays hidden until showLayer is called and then offers replay and next
 * buttons. A click hides the layer and sends that button's VideoAction to getActions subscribers.
 * A PlayStateEvent with playing set also hides it, so playback that starts by any route clears the
 * layer. showLayer has no effect until attach has stored the view.
 */
package com.drarevel.android.presentation.trailer;

import android.content.Context;
import android.view.View;

import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 预告片播放器中层：showLayer 显示重播/下一个，点击发出 replay 或 next，开始播放后隐藏
 */
public final class TrailerSuspendLayer implements Layer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Feeds getActions; as a PublishSubject it drops any action sent before someone subscribes.
     */
    private final PublishSubject<VideoAction> actionSubject = PublishSubject.create();
    private final Context context;
    private final long movieId;
    private TrailerBean trailer;
    private View layerView;

    public TrailerSuspendLayer(Context context, long movieId) {
        this.context = context;
        this.movieId = movieId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_trailer_player_suspend_layer;
    }

    @Override
    public void attach(PlayerView playerView, View view) {
        this.layerView = view;
        // Starts hidden, so the buttons appear only after showLayer.
        view.setVisibility(View.GONE);
        bindClick(view.findViewById(R.id.play_repeat), VideoAction.VideoActions.replay);
        bindClick(view.findViewById(R.id.play_next), VideoAction.VideoActions.next);
        // Events are observed on the main thread because the handler changes view visibility.
        playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                if (event instanceof PlayStateEvent && ((PlayStateEvent) event).playing) {
                    layerView.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void bindClick(View view, final VideoAction action) {
        // Skips a button that is missing from the layout instead of failing.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides before emitting, so the layer is already gone when the player reacts to
                // replay or next.
                layerView.setVisibility(View.GONE);
                actionSubject.onNext(action);
            }
        });
    }

    @Override
    public Observable<VideoAction> getActions() {
        return actionSubject.share();
    }

    public final void showLayer() {
        if (this.layerView != null) {
            this.layerView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindTrailer(TrailerBean trailerBean) {
        this.trailer = trailerBean;
    }
}
