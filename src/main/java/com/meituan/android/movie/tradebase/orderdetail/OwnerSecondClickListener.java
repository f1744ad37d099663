/*
 * Click listener that forwards each click, with its owning dialog, to
 * PaySuccessBaseDialog.dispatchContainerClick; only that target sets it apart from
 * OwnerClickListener.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class OwnerSecondClickListener implements View.OnClickListener {
    public final PaySuccessBaseDialog owner;
    
    public OwnerSecondClickListener(final PaySuccessBaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        PaySuccessBaseDialog.dispatchContainerClick(this.owner, view);
    }
}
