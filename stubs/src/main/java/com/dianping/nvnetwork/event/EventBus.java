// Stand-in for the network SDK's event bus (its event package is not in the first commit):
// posted events reach the observers of their class through an Rx subject.
package com.dianping.nvnetwork.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }
}
