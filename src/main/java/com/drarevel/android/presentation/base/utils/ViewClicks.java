/*
 * Turns a possibly null View into an Observable of its clicks using RxBinding's RxView.clicks. The
 * null check lives in a reusable transformer.
 */
package com.drarevel.android.presentation.base.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class ViewClicks
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable<Void> clicks(View view)
    {
        Object[] args = new Object[1];
        args[0] = view;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14805795))
            return (Observable)PatchProxy.accessDispatch(args, null, redirect, 14805795);
        // A null view gives a stream that completes without emitting, because just(null) is
        // removed by the filter before flatMap.
        return Observable.just(view).compose(new ClickTransformer());
    }

    /**
     * Works on any Observable of views. Each non-null view emitted is flatMapped to its own click
     * stream, so clicks from several views merge into one stream.
     */
    public static final class ClickTransformer
        implements Observable.Transformer<View, Void>
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Observable<Void> call(Observable<View> observable)
        {
            Object[] args = new Object[1];
            args[0] = observable;
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 14414917))
                return (Observable)PatchProxy.accessDispatch(args, this, redirect, 14414917);
            return observable.filter(new Func1()
            {
                public final Object call(Object view)
                {
                    // Nulls are filtered here so RxView.clicks never receives one.
                    return Boolean.valueOf(view != null);
                }
            }).flatMap(new Func1()
            {
                public final Object call(Object view)
                {
                    return com.jakewharton.rxbinding.view.RxView.clicks((View)view);
                }
            });
        }
    }
}
