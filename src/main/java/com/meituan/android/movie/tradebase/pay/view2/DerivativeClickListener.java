/*
 * Click adapter for the derivative tab header: derivativeOnClick logs the tap, then scrolls the
 * sheet's list to the derivative section.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class DerivativeClickListener implements View.OnClickListener {

    public final PaySeatDealsSheet sheet;

    public DerivativeClickListener(PaySeatDealsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PaySeatDealsSheet.derivativeOnClick(sheet, v);
    }
}
