/*
 * Rx helpers for the prelogin flow: combinePrelogin joins the config source stream with the
 * phone-number stream and flattens the Observable that the selector builds for each pair.
 * errorHandler sends errors through ErrorLogAction to logError. ObservableFlatMapFunc sends the
 * flatMap through wrapObservable, which returns its input unchanged unless PatchProxy takes the
 * call.
 */
package com.meituan.passport.utils;

import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.config.PhoneNumSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public final class ReactiveUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cast is needed because ErrorLogAction implements the raw Action1 interface.
     */
    public static Action1<Throwable> errorHandler = (Action1<Throwable>) ErrorLogAction.INSTANCE;

    public static <R> Observable<R> combinePrelogin(Func2<String, String, Observable<R>> selector) {
        Object[] func2 = {selector};
        ChangeQuickRedirect changeQuickRedirect = ReactiveUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(func2, null, changeQuickRedirect, 10977708)) {
            return (Observable) PatchProxy.accessDispatch(func2, null, changeQuickRedirect, 10977708);
        }

        // combineLatest waits until both streams have emitted, then calls the selector with the
        // latest pair on each later emission. flatMap merges the resulting inner Observables, so
        // earlier ones keep emitting alongside newer ones.
        return Observable.combineLatest(PassportConfig2.getInstance().getSource().observe(), getPhoneNumObservable(), selector).flatMap(ObservableFlatMapFunc.INSTANCE);
    }

    private static Observable<String> getPhoneNumObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ReactiveUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14347216)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14347216);
        }
        PhoneNumSource instance = PhoneNumSource.getInstance();

        // Returns null when PhoneNumSource has no instance.
        if (instance != null) {
            return instance.observe();
        }
        return null;
    }

    public static Observable wrapObservable(Observable observable) {
        // Delegates to passThroughObservable, which gives back the same Observable unless
        // PatchProxy dispatches the call.
        return passThroughObservable(observable);
    }

    public static void logError(Throwable t) {
        // Forwards the throwable to reportError, which gives PatchProxy the chance to handle it.
        reportError(t);
    }

    private static Observable passThroughObservable(Observable observable) {
        Object[] objArr = {observable};
        ChangeQuickRedirect changeQuickRedirect = ReactiveUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11109936)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11109936);
        }
        return observable;
    }

    private static void reportError(Throwable t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = ReactiveUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13409866)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13409866);
        }
    }
}
