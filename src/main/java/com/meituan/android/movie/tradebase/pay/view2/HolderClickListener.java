package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards clicks to onHolderClick on the held view.
 */
public final class HolderClickListener implements View.OnClickListener {

    public final PayAuthenticationView holder;

    public HolderClickListener(PayAuthenticationView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PayAuthenticationView.onHolderClick(holder, v);
    }
}
