/*
 * Click listener that passes the held activity and the clicked view to
 * MovieXiaomiWalletActivity.onConfirmClicked. It keeps no state beyond that activity reference.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class WalletFirstClickListener implements View.OnClickListener {
    public final MovieXiaomiWalletActivity activity;

    public WalletFirstClickListener(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void onClick(View view) {
        MovieXiaomiWalletActivity.onConfirmClicked(this.activity, view);
    }
}
