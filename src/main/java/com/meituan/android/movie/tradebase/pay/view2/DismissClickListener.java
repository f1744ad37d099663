/*
 * Click adapter for the confirm button: backOnClick leads to a handler that simply dismisses the
 * sheet.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final PaySeatDealsSheet sheet;

    public DismissClickListener(PaySeatDealsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        PaySeatDealsSheet.backOnClick(sheet, v);
    }
}
