/*
 * Func1 that maps each upstream value, uncast, to whatever
 * MovieXiaomiWalletActivity.createBindRequest returns for the held activity.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class WalletDataMapper implements Func1 {
    public final MovieXiaomiWalletActivity activity;

    public WalletDataMapper(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public Object call(Object obj) {
        return MovieXiaomiWalletActivity.createBindRequest(this.activity, obj);
    }
}
