/*
 * Click listener that passes the held activity and the clicked view to
 * MovieXiaomiWalletActivity.onCheckboxClicked. It holds no state other than that single activity
 * reference.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

public final class WalletSecondClickListener implements View.OnClickListener {
    public final MovieXiaomiWalletActivity activity;

    public WalletSecondClickListener(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void onClick(View view) {
        MovieXiaomiWalletActivity.onCheckboxClicked(this.activity, view);
    }
}
