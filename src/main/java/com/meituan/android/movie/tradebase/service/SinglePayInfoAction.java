/*
 * Shared stateless action that passes each MovieSinglePayInfo it receives to
 * MoviePayOrderService.verifySinglePayInfo and returns nothing, so any effect comes from that
 * call.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;

import rx.functions.Action1;

public final class SinglePayInfoAction implements Action1<MovieSinglePayInfo>
{
    public static final SinglePayInfoAction INSTANCE = new SinglePayInfoAction();

    @Override
    public void call(MovieSinglePayInfo payInfo)
    {
        MoviePayOrderService.verifySinglePayInfo(payInfo);
    }
}
