/*
 * View click listener bound to one BottomSheetBaseDialog. Each click goes through handleRightClick
 * to that dialog's private right-button handler, which dismisses it.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.view.View;

public final class SheetCloseClickListener implements View.OnClickListener {
    public final BottomSheetBaseDialog dialog;

    public SheetCloseClickListener(BottomSheetBaseDialog bottomSheetBaseDialog) {
        this.dialog = bottomSheetBaseDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBaseDialog.handleRightClick(this.dialog, view);
    }
}
