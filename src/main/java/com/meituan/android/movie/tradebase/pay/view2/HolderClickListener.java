/*
 * Adapts a View click into a static call that receives both the held PayAuthenticationView and the
 * clicked view.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Forwards clicks to dispatchSelectedClick on the held view.
 */
public final class HolderClickListener implements View.OnClickListener {

    public final PayAuthenticationView holder;

    public HolderClickListener(PayAuthenticationView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PayAuthenticationView.dispatchSelectedClick(holder, v);
    }
}
