/*
 * Rx callback that casts each emitted item to String and hands it to openModule on the helper
 * given at construction; non-String items throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class FeedbackContentAction implements Action1 {
    public final MovieOrderDetailFragment.OrderQuestionHelper helper;

    public FeedbackContentAction(MovieOrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        this.helper = orderQuestionHelper;
    }

    @Override
    public final void call(Object obj) {
        this.helper.openModule((String) obj);
    }
}
