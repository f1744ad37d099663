/*
 * Forwards each emitted XiaomiWalletWrap to the presenter's showXiaomiWallet. The item is cast
 * first, so another type throws ClassCastException before the presenter runs.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletWrap;

import rx.functions.Action1;

public final class WalletConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public WalletConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showXiaomiWallet((XiaomiWalletWrap) obj);
    }
}
