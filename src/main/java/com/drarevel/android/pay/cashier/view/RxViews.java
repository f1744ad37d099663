/*
 * Turns a view's clicks into an RxJava Observable that emits null for each tap. Each subscription
 * installs its own click listener on the view, replacing whatever listener was set before, and
 * clears it on unsubscribe. Two live subscriptions on one view therefore leave only the later one
 * receiving taps.
 */
package com.drarevel.android.pay.cashier.view;

import android.os.Looper;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public final class RxViews {

    public static Observable<Void> clicks(View view) {
        return Observable.create(new ClickOnSubscribe(view));
    }

    static final class ClickOnSubscribe implements Observable.OnSubscribe<Void> {
        View view;

        public ClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void call(Subscriber<? super Void> subscriber) {
            // Subscribing off the main thread throws IllegalStateException before any listener is
            // set.
            checkUiThread();

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive after unsubscription but before the listener is cleared are
                    // dropped.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            };

            view.setOnClickListener(listener);

            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.setOnClickListener(null);
                }
            });
        }

        private static void checkUiThread() {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            }
        }
    }
}
