package com.sankuai.movie.movie.video;

import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.rest.model.DemandVideoDetail;
import com.sankuai.movie.R;

import rx.Observable;

/**
 * Top layer of the on-demand player for a video not paid for: the price and a pay button. It is
 * shown in fullscreen only, where the page's own pay bar below the player is hidden.
 */
public final class PayTopLayer implements Layer {
    private final DemandVideoDetail.PlayData playData;
    private final View.OnClickListener payClickListener;
    private View view;
    private boolean fullscreen;

    public PayTopLayer(DemandVideoDetail.PlayData playData, View.OnClickListener payClickListener) {
        this.playData = playData;
        this.payClickListener = payClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.demand_video_pay_top_layer;
    }

    @Override
    public void attach(PlayerView playerView, View view) {
        this.view = view;
        ((TextView) view.findViewById(R.id.pay_desc)).setText(view.getContext().getString(R.string.demand_video_price_yuan, playData.price));
        view.findViewById(R.id.pay_button).setOnClickListener(payClickListener);
        setFullscreen(fullscreen);
    }

    public final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (view != null) {
            view.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Observable<VideoAction> getActions() {
        return Observable.empty();
    }
}
