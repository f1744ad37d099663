/*
 * Rx callback that casts each emitted item to String and passes it to openPage on the stored
 * helper; non-String items throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class FeedbackTitleAction implements Action1 {
    public final MovieOrderDetailFragment.OrderQuestionHelper helper;

    public FeedbackTitleAction(MovieOrderDetailFragment.OrderQuestionHelper orderQuestionHelper) {
        this.helper = orderQuestionHelper;
    }

    @Override
    public final void call(Object obj) {
        this.helper.openPage((String) obj);
    }
}
