package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CinemaFilterView owner;

    public DismissClickListener(CinemaFilterView cinemaFilterView) {
        this.owner = cinemaFilterView;
    }

    @Override
    public final void onClick(View view) {
        CinemaFilterView.dispatchBlockClick(this.owner, view);
    }
}
