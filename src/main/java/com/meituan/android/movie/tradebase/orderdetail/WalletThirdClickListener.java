/*
 * Click listener that passes the held activity and the clicked view to
 * MovieXiaomiWalletActivity.showWalletDialog. It keeps no state beyond that activity reference.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class WalletThirdClickListener implements View.OnClickListener {
    public final MovieXiaomiWalletActivity activity;

    public WalletThirdClickListener(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void onClick(View view) {
        MovieXiaomiWalletActivity.showWalletDialog(this.activity, view);
    }
}
