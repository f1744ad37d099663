/*
 * Supplies the retry channel for ComponentStatus implementations: retry pushes a null event that
 * only current subscribers of observeStatus receive.
 */
package com.drarevel.android.component.status;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Status views whose retries go out through observeStatus.
 */
public abstract class StatusViewFactory implements ComponentStatus {
    private final PublishSubject<Void> retries = PublishSubject.create();

    @Override
    public Observable<Void> observeStatus() {
        return retries;
    }

    @Override
    public void retry() {
        retries.onNext(null);
    }
}
