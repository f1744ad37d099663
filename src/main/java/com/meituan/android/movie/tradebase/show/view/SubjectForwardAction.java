/*
 * Rx action that republishes every value it receives into the given PublishSubject; MovieShowView
 * uses it to push switch states into switchSubject.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class SubjectForwardAction implements Action1 {
	public final PublishSubject subject;

	public SubjectForwardAction(PublishSubject subject) {
		this.subject = subject;
	}

	@Override
	public final void call(Object object) {
		this.subject.onNext(object);
	}
}
