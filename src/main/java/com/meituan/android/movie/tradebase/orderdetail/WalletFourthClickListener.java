/*
 * Click listener that passes the held activity and the clicked view to
 * MovieXiaomiWalletActivity.onBackClicked. It keeps no state beyond that activity reference.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class WalletFourthClickListener implements View.OnClickListener {
    public final MovieXiaomiWalletActivity activity;

    public WalletFourthClickListener(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void onClick(View view) {
        MovieXiaomiWalletActivity.onBackClicked(this.activity, view);
    }
}
