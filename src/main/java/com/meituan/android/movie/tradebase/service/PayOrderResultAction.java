/*
 * Stateless action that passes each emitted tradebase MovieResponseAdapter to
 * MoviePayOrderService.verifyResponse; an item of any other type fails the cast.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Action1;

public final class PayOrderResultAction implements Action1 {
    public static final PayOrderResultAction instance = new PayOrderResultAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MoviePayOrderService.verifyResponse((MovieResponseAdapter) obj);
    }
}
