/*
 * Holds a service and pay list from construction, and for each token string it receives returns
 * MoviePayOrderService.requestAgreeProtocolFor called with those three values.
 */
package com.meituan.android.movie.tradebase.service;

import java.util.List;

import rx.functions.Func1;

public final class PayListFunc implements Func1
{
    public final MoviePayOrderService service;
    public final List payList;

    public PayListFunc(MoviePayOrderService service, List payList)
    {
        this.service = service;
        this.payList = payList;
    }

    @Override
    public Object call(Object token)
    {
        return MoviePayOrderService.requestAgreeProtocolFor(service, payList, (String) token);
    }
}
