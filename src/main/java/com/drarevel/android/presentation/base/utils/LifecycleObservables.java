/*
 * Turns a fragment lifecycle event stream into a signal for each return to the fragment after its
 * first display. The returned stream carries only null values, because only the timing of each
 * return matters.
 */
package com.drarevel.android.presentation.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;
import rx.functions.Func1;

public final class LifecycleObservables
{
    public static ChangeQuickRedirect changeQuickRedirect;

    // Emits once for every resume after the first one.
    public static Observable<Void> skipFirstResume(Observable<FragmentEvent> observable)
    {
        Object[] args = new Object[1];
        args[0] = observable;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5835114))
            return (Observable)PatchProxy.accessDispatch(args, null, redirect, 5835114);
        // Example: for CREATE, START, RESUME, PAUSE, RESUME, PAUSE, RESUME, the filter keeps three
        // RESUMEs, skip(1) drops the first, and map emits null twice.
        return observable.filter(new Func1()
        {
            public final Object call(Object event)
            {
                return Boolean.valueOf(event == FragmentEvent.RESUME);
            }
        }).skip(1).map(new Func1()
        {
            public final Object call(Object event)
            {
                return null;
            }
        });
    }
}
