/*
 * Forwards every value it receives into the given PublishSubject as onNext, so one stream can feed
 * another's subscribers.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class SubjectEmitAction implements Action1<Object> {
    /**
     * Raw type, so a value of any type is pushed without a check.
     */
    public final PublishSubject subject;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.subject.onNext(obj);
    }

    public SubjectEmitAction(PublishSubject publishSubject) {
        this.subject = publishSubject;
    }
}
