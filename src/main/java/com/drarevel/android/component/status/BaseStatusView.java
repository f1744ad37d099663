/*
 * A FrameLayout base that declares how its loading, error and empty views are made, and relays
 * retry requests as events on a PublishSubject.
 */
package com.drarevel.android.component.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A container for a component's loading, error and empty views, which subclasses make; retries
 * asked for through retry() go out through getRetryObservable.
 */
public abstract class BaseStatusView extends FrameLayout {
    private final PublishSubject<Void> retries = PublishSubject.create();

    public BaseStatusView(Context context) {
        super(context);
    }

    public BaseStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View createLoadingView(LayoutInflater inflater);

    public abstract View createErrorView(LayoutInflater inflater);

    public abstract View createEmptyView(LayoutInflater inflater);

    public Observable<Void> getRetryObservable() {
        return retries;
    }

    public void retry() {
        // A PublishSubject reaches only the subscribers present at this moment, so a retry made
        // before anyone subscribes is lost. null is the only value a Void stream can carry.
        retries.onNext(null);
    }
}
