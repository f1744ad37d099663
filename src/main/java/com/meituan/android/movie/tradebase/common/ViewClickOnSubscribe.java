/*
 * Subscription logic behind RxViews.clicks. Each subscribe installs a click listener on the held
 * view that emits null to the subscriber, and registers a teardown that clears the listener on the
 * main thread. Subscribing must happen on the main thread. A view holds only one click listener,
 * so the most recent subscription receives the clicks, and unsubscribing any subscription sets the
 * listener to null.
 */
package com.meituan.android.movie.tradebase.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class ViewClickOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;

    @Override
    public final void call(Object obj) {
        // Entry point of the raw Observable.OnSubscribe callback; the cast relies on Rx passing a
        // Subscriber here.
        subscribe((Subscriber) obj);
    }

    public ViewClickOnSubscribe(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15349545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15349545);
        } else {
            this.view = view;
        }
    }

    private void subscribe(final Subscriber<? super Void> subscriber) {
        Object[] objArr = {subscriber};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15316195)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15316195);
            return;
        }
        // Throws IllegalStateException off the main thread, because the listener is set on the
        // view directly here.
        Preconditions.checkMainThread();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks that arrive after unsubscription but before the teardown runs are dropped
                // rather than delivered.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };
        this.view.setOnClickListener(listener);
        // MainThreadSubscription runs onUnsubscribe on the main thread, so the listener is cleared
        // there even when unsubscribe is called from another thread.
        subscriber.add(new MainThreadSubscription() {
            @Override
            public final void onUnsubscribe() {
                ViewClickOnSubscribe.this.view.setOnClickListener(null);
            }
        });
    }
}
