package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class BarrageClickListener2 implements View.OnClickListener {
    public final BarrageView barrageView;

    public BarrageClickListener2(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    @Override
    public final void onClick(View view) {
        this.barrageView.onGoClick(view);
    }
}
