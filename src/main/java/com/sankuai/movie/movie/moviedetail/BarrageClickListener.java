package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.view.View;

public final class BarrageClickListener implements View.OnClickListener {
    public final Context context;
    public final BarrageView barrageView;

    public BarrageClickListener(BarrageView barrageView, Context context) {
        this.barrageView = barrageView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.barrageView.hideBarrage(this.context, view);
    }
}
