/*
 * Click listener that hands each click and its view to PayAuthenticationView.dispatchAddUserClick
 * for the block given at construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class PayBlockClickListener implements View.OnClickListener {

    public final PayAuthenticationView block;

    public PayBlockClickListener(PayAuthenticationView block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        PayAuthenticationView.dispatchAddUserClick(block, view);
    }
}
