/*
 * Turns a view's clicks into an Observable<Void>. It rejects a null view up front and leaves the
 * listener wiring to ViewClickOnSubscribe, which runs once for each subscription.
 */
package com.meituan.android.movie.tradebase.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RxViews {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable<Void> clicks(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7726841)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7726841);
        }
        Preconditions.requireNonNull(view, "view == null");
        // The null check runs when clicks is called, not at subscription time, so a missing view
        // fails at the call site.
        return Observable.create(new ViewClickOnSubscribe(view));
    }
}
