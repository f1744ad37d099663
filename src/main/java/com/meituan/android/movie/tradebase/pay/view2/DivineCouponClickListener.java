/*
 * Forwards taps on the cell's go-to button to DivineCouponCell.handleGoToClick, which emits that
 * cell's current coupon bean through its click subject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class DivineCouponClickListener implements View.OnClickListener {
    public final DivineCouponCell cell;

    public DivineCouponClickListener(DivineCouponCell divineCouponCell) {
        this.cell = divineCouponCell;
    }

    @Override
    public final void onClick(View view) {
        DivineCouponCell.handleGoToClick(this.cell, view);
    }
}
