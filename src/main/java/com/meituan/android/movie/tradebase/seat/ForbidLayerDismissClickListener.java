/*
 * Turns each click on the attached view into a call to the held fragment's dismissForbidLayer,
 * passing the clicked view through.
 */
package com.meituan.android.movie.tradebase.seat;

import android.view.View;

public final class ForbidLayerDismissClickListener implements View.OnClickListener {

    public final SeatSelectFragment fragment;

    public ForbidLayerDismissClickListener(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismissForbidLayer(view);
    }
}
