/*
 * Receives each result value, casts it to XiaomiWalletWrap and passes it with the held activity to
 * MovieXiaomiWalletActivity.onBindResult. A value of any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletWrap;

import rx.functions.Action1;

public final class WalletDataAction implements Action1 {
    public final MovieXiaomiWalletActivity activity;

    public WalletDataAction(MovieXiaomiWalletActivity movieXiaomiWalletActivity) {
        this.activity = movieXiaomiWalletActivity;
    }

    @Override
    public void call(Object obj) {
        MovieXiaomiWalletActivity.onBindResult(this.activity, (XiaomiWalletWrap) obj);
    }
}
