/*
 * View click listener bound to one BottomSheetBaseDialog. Each click goes through
 * handleConfirmClick to that dialog's private confirm handler, which dismisses it.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.view.View;

public final class SheetConfirmClickListener implements View.OnClickListener {
    public final BottomSheetBaseDialog dialog;

    public SheetConfirmClickListener(BottomSheetBaseDialog bottomSheetBaseDialog) {
        this.dialog = bottomSheetBaseDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBaseDialog.handleConfirmClick(this.dialog, view);
    }
}
