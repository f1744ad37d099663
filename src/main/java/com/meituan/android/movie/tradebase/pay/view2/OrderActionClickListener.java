/*
 * Routes a click to the static PayAuthenticationView.dispatchChangeUserClick, passing the view
 * held since construction and the clicked view.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class OrderActionClickListener implements View.OnClickListener {

    public final PayAuthenticationView block;

    public OrderActionClickListener(final PayAuthenticationView paymentBlock) {block = paymentBlock;}

    @Override
    public void onClick(final View view) {PayAuthenticationView.dispatchChangeUserClick(block, view);}
}
