package com.meituan.retrofit2.androidadapter;

import android.content.Context;

import androidx.loader.content.Loader;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * A loader over an Observable: subscribes when started and delivers the last item as a
 * {@link Result}, or the error that ended the stream. The result is kept and delivered again on
 * the next start; after an error the stream is subscribed again on the next start when
 * errorResume is set.
 */
public class RxLoader<D> extends Loader<Result<D>> {
    private final Observable<D> observable;
    private final boolean errorResume;
    private Subscription subscription;
    private Result<D> result;

    public RxLoader(Context context, Observable<D> observable, boolean errorResume) {
        super(context);
        this.observable = observable;
        this.errorResume = errorResume;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
            if (result.isSuccess() || !errorResume) {
                return;
            }
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        cancelSubscription();
        subscription = observable.subscribe(new Subscriber<D>() {
            private D last;

            @Override
            public void onNext(D d) {
                last = d;
            }

            @Override
            public void onCompleted() {
                result = Result.success(last);
                deliverResult(result);
            }

            @Override
            public void onError(Throwable e) {
                result = Result.error(e);
                deliverResult(result);
            }
        });
    }

    @Override
    protected boolean onCancelLoad() {
        cancelSubscription();
        return true;
    }

    @Override
    protected void onReset() {
        cancelSubscription();
        result = null;
    }

    private void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
