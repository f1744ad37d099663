/*
 * Click handler for the dialog's close icon. bindViews attaches it, and each click calls
 * onCloseClick, which dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final MovieDealCouponDialog host;

    public CloseClickListener(MovieDealCouponDialog movieDealCouponDialog) {
        this.host = movieDealCouponDialog;
    }

    @Override
    public final void onClick(View view) {
        this.host.onCloseClick(view);
    }
}
