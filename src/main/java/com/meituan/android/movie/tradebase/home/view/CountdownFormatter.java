/*
 * Stateless singleton Rx function that casts its input to Long and returns whatever
 * ShowTicketRemindView.isPositive reports for it.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class CountdownFormatter implements Func1 {
    public static final CountdownFormatter INSTANCE = new CountdownFormatter();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return ShowTicketRemindView.isPositive((Long) obj);
    }
}
