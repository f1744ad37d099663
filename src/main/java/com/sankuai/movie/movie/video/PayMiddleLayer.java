/*
 * Implements a player layer that starts hidden on attach. When play data exists, it fills in the
 * price text, wires the pay button to the given listener and follows the player's events. Each
 * play state event decides the visibility again: the layer shows only while the state is 4 and the
 * player is not playing, and hides on any other state. It sends no actions to the player.
 */
package com.sankuai.movie.movie.video;

import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.rest.model.DemandVideoDetail;
import com.sankuai.movie.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Middle layer of the on-demand player. For a video not paid for (play data given) it shows the
 * price and a pay button once the free part has played to its end; with no play data it stays
 * hidden.
 */
public final class PayMiddleLayer implements Layer {
    private final DemandVideoDetail.PlayData playData;
    private final View.OnClickListener payClickListener;

    public PayMiddleLayer(DemandVideoDetail.PlayData playData, View.OnClickListener payClickListener) {
        this.playData = playData;
        this.payClickListener = payClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.demand_video_pay_middle_layer;
    }

    @Override
    public void attach(PlayerView playerView, final View view) {
        // Hidden first, so a layer without play data never shows.
        view.setVisibility(View.GONE);
        if (playData == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.pay_desc)).setText(view.getContext().getString(R.string.demand_video_price_yuan, playData.price));
        view.findViewById(R.id.pay_button).setOnClickListener(payClickListener);
        // Events are observed on the main thread because the callback changes view visibility.
        playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                if (event instanceof PlayStateEvent) {
                    PlayStateEvent state = (PlayStateEvent) event;
                    // Events other than PlayStateEvent leave the visibility unchanged.
                    view.setVisibility(state.state == 4 && !state.playing ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }

    @Override
    public Observable<VideoAction> getActions() {
        return Observable.empty();
    }
}
