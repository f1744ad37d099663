/*
 * Turns each click on the attached view into a call to the held fragment's dismissGuideDialog, the
 * same target GuideDialogDismissClickListener uses.
 */
package com.meituan.android.movie.tradebase.seat;

import android.view.View;

public final class SeatViewClickListener implements View.OnClickListener {

    public final SeatSelectFragment fragment;

    public SeatViewClickListener(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismissGuideDialog(view);
    }
}
