/*
 * Click listener that passes each click on its view, along with the owning dialog, to
 * PaySuccessBaseDialog.dispatchCloseClick.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final PaySuccessBaseDialog owner;
    
    public OwnerClickListener(final PaySuccessBaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        PaySuccessBaseDialog.dispatchCloseClick(this.owner, view);
    }
}
