/*
 * Stateless takeWhile predicate shared through INSTANCE; keeps a countdown running while its
 * remaining milliseconds stay strictly positive.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class PositiveFilter implements Func1<Long, Boolean> {
    public static final PositiveFilter INSTANCE = new PositiveFilter();

    @Override
    public final Boolean call(Long timeLeft) {
        return ShowTicketRemindView2.isTimeLeft(timeLeft);
    }
}
