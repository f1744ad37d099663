/*
 * Pushes every event it is called with into the captured PublishSubject through onNext, so one Rx
 * stream feeds that subject's subscribers.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class SubjectForwarder implements Action1 {

    public final PublishSubject subject;

    public SubjectForwarder(PublishSubject subject) {
        this.subject = subject;
    }

    @Override
    public final void call(Object event) {
        this.subject.onNext(event);
    }
}
