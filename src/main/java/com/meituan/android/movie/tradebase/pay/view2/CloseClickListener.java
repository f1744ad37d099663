/*
 * Click adapter that closes the sheet: the sheet's static dismissOnClick leads to a handler that
 * dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final PaySeatDealsSheet sheet;

    public CloseClickListener(PaySeatDealsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PaySeatDealsSheet.dismissOnClick(sheet, v);
    }
}
