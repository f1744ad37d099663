/*
 * Keeps a view of type T and one CompositeSubscription so that subscriptions can be cancelled
 * together by clearSubscriptions.
 */
package com.meituan.android.movie.tradebase.common;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter<T extends TradeComponent> {

    public CompositeSubscription subscriptions;
    public T view;

    public void setView(T view) {
        this.view = view;
    }

    public RxPresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            // After unsubscribe the composite stays unsubscribed, so subscriptions added later are
            // unsubscribed at once instead of being kept.
            subscriptions.unsubscribe();
        }
    }

    public final void addSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

}
