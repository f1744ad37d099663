/*
 * Keeps one Rx Subscription in a public field that callers assign, and cancels it on request.
 * unsubscribe does nothing when no subscription is set or it has already ended, so it may be
 * called more than once. The field is not cleared afterwards.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

public final class SubscribingFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Subscription subscription;

    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SubscribingFrameLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4244757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4244757);
        } else if (subscription == null || subscription.isUnsubscribed()) {
        } else {
            subscription.unsubscribe();
        }
    }

    protected SubscribingFrameLayout() {
        super(null);
    }
}
