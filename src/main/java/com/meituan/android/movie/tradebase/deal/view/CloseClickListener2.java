/*
 * Click listener that initViews attaches to the dialog's icon; each click goes through
 * CouponDialog.callCloseDialog, which dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class CloseClickListener2 implements View.OnClickListener {
    public final CouponDialog owner;

    public CloseClickListener2(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CouponDialog.callCloseDialog(owner, view);
    }

}
