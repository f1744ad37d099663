/*
 * Click adapter for the deal tab header: confirmOnClick scrolls the sheet's list back to the top
 * and logs the tap.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final PaySeatDealsSheet sheet;

    public ConfirmClickListener(PaySeatDealsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PaySeatDealsSheet.confirmOnClick(sheet, v);
    }
}
