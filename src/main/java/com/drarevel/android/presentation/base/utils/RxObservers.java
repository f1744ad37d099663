/*
 * Builds RxJava Observers from actions, and each built observer ignores onCompleted. ofError
 * handles only errors, ofNext handles only values and prints error stack traces, and
 * ofNextAndError forwards both. BaseViewModelFragment subscribes with ofNext for compat events,
 * error clicks and resume callbacks.
 */
package com.drarevel.android.presentation.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observer;
import rx.functions.Action1;

public final class RxObservers
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values are dropped silently; only a terminal error reaches the action.
     */
    public static <D> Observer<D> ofError(final Action1<Throwable> action)
    {
        Object[] args = new Object[1];
        args[0] = action;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5677376))
            return (Observer)PatchProxy.accessDispatch(args, null, redirect, 5677376);
        return new Observer<D>()
        {
            public final void onCompleted()
            {
            }

            public final void onError(Throwable throwable)
            {
                action.call(throwable);
            }

            public final void onNext(D value)
            {
            }
        };
    }

    /**
     * onError is implemented, so an error ends the stream with a printed stack trace instead of
     * reaching the action or being rethrown by RxJava.
     */
    public static <D> Observer<D> ofNext(final Action1<D> action)
    {
        Object[] args = new Object[1];
        args[0] = action;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7214866))
            return (Observer)PatchProxy.accessDispatch(args, null, redirect, 7214866);
        return new Observer<D>()
        {
            public final void onCompleted()
            {
            }

            public final void onError(Throwable throwable)
            {
                throwable.printStackTrace();
            }

            public final void onNext(D value)
            {
                action.call(value);
            }
        };
    }

    /**
     * errorAction receives the Throwable passed to onError.
     */
    public static <D> Observer<D> ofNextAndError(final Action1<D> nextAction, final Action1<? super Throwable> errorAction)
    {
        Object[] args = new Object[2];
        args[0] = nextAction;
        args[1] = errorAction;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14282430))
            return (Observer)PatchProxy.accessDispatch(args, null, redirect, 14282430);
        return new Observer<D>()
        {
            public final void onCompleted()
            {
            }

            public final void onError(Throwable throwable)
            {
                // Unlike ofNext, nothing is printed here, so logging an error is up to
                // errorAction.
                errorAction.call(throwable);
            }

            public final void onNext(D value)
            {
                nextAction.call(value);
            }
        };
    }
}
