/*
 * Shared stateless action that passes each MovieMultiPayInfo it receives to
 * MoviePayOrderService.verifyMultiPayInfo and returns nothing, so any effect comes from that call.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;

import rx.functions.Action1;

public final class MultiPayInfoAction implements Action1<MovieMultiPayInfo>
{
    public static final MultiPayInfoAction INSTANCE = new MultiPayInfoAction();

    @Override
    public void call(MovieMultiPayInfo payInfo)
    {
        MoviePayOrderService.verifyMultiPayInfo(payInfo);
    }
}
