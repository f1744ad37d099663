/*
 * Dialog dismiss listener that hands the dismissed DialogInterface to the held fragment's
 * onSeatRecommendDismiss, so each dismissal of the dialog it is registered on reaches the
 * fragment.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

public final class GuideDismissListener implements DialogInterface.OnDismissListener {

    public final SeatSelectFragment fragment;

    public GuideDismissListener(SeatSelectFragment seatSelectFragment) {
        this.fragment = seatSelectFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.onSeatRecommendDismiss(dialogInterface);
    }
}
