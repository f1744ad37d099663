/*
 * Error callback that casts the received value to Throwable and hands it, together with the held
 * activity, to MovieXiaomiWalletActivity.onBindError.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class WalletErrorAction implements Action1 {
    public final MovieXiaomiWalletActivity activity;

    public WalletErrorAction(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void call(Object obj) {
        MovieXiaomiWalletActivity.onBindError(this.activity, (Throwable) obj);
    }
}
