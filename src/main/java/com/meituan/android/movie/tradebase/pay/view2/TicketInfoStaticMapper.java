/*
 * Stateless mapper that casts each emitted server time to Long, passes it to the static
 * checkRunning and emits its result.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class TicketInfoStaticMapper implements Func1 {

    /**
     * Shared because the mapper holds no fields.
     */
    public static final TicketInfoStaticMapper INSTANCE = new TicketInfoStaticMapper();

    @Override
    public Object call(final Object serverTime) {return MoviePayOrderTicketInfoBlock2.checkRunning((Long) serverTime);}
}
