/*
 * Stateless Action1 that forwards each emitted error to DealRecommendAdapter.handleError, so one
 * shared instance can serve every caller.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class ErrorLogAction2 implements Action1 {
    public static final ErrorLogAction2 instance = new ErrorLogAction2();

    @Override // rx.functions.Action1
    public final void call(Object object) {
        DealRecommendAdapter.handleError((Throwable) object);
    }
}
