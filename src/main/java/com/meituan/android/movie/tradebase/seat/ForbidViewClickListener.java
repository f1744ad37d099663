package com.meituan.android.movie.tradebase.seat;

import android.view.View;

/**
 * Click listener that passes the clicked view to the fragment's dismissForbidLayer handler.
 */
public final class ForbidViewClickListener implements View.OnClickListener {

    public final SeatSelectFragment fragment;

    public ForbidViewClickListener(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismissForbidLayer(view);
    }
}
