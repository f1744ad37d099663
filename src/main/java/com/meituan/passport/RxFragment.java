/*
 * Base fragment whose lifecycleTransformer makes an Observable deliver on the main thread and only
 * while the fragment is started. applyLifecycle pairs each item with the latest lifecycle event,
 * filterLifecycle decides whether the item must wait for a START, and firstOf drops the event
 * again. bindToLifecycle then ends the stream along with the fragment.
 */
package com.meituan.passport;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final <T> Observable.Transformer<T, T> lifecycleTransformer() {
        // The returned transformer calls applyLifecycle for each source it is composed into.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12369, new Class[0], Observable.Transformer.class) ? (Observable.Transformer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12369, new Class[0], Observable.Transformer.class) : source -> applyLifecycle(source);
    }

    // delivers items on the main thread and holds each one back until the fragment is started
    private Observable applyLifecycle(final Observable source) {
        if (PatchProxy.isSupport(new Object[] {source}, this, changeQuickRedirect, false, 12370, new Class[] {Observable.class}, Observable.class)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] {source}, this, changeQuickRedirect, false, 12370, new Class[] {Observable.class}, Observable.class);
        }
        // share gives withLatestFrom and every delay selector one common subscription to the
        // lifecycle. A late subscriber to a shared stream sees only later events, which is why the
        // current event travels inside the pair instead of being read again in filterLifecycle.
        // withLatestFrom drops any item that arrives before a lifecycle event has been seen.
        final Observable lifecycle = lifecycle().share();
        return source.observeOn(AndroidSchedulers.mainThread()).withLatestFrom(lifecycle, Pair::create).delay(pair -> filterLifecycle(lifecycle, (Pair) pair)).map(pair -> firstOf((Pair) pair)).compose(bindToLifecycle());
    }

    // between START and STOP the item may pass at once, otherwise it waits for the next START
    private static Observable filterLifecycle(final Observable source, final Pair lifecycle) {
        // Example: an item paired with PAUSE is at or after START and before STOP, so just(START)
        // releases it at once. An item paired with STOP waits, and take(1) lets the first later
        // START end the delay.
        return PatchProxy.isSupport(new Object[] {source, lifecycle}, null, changeQuickRedirect, true, 12371, new Class[] {Observable.class, Pair.class}, Observable.class) ? (Observable)PatchProxy.accessDispatch(new Object[] {source, lifecycle}, null, changeQuickRedirect, true, 12371, new Class[] {Observable.class, Pair.class}, Observable.class) : ((((com.trello.rxlifecycle.FragmentEvent)lifecycle.second).compareTo(com.trello.rxlifecycle.FragmentEvent.START) >= 0 && ((com.trello.rxlifecycle.FragmentEvent)lifecycle.second).compareTo(com.trello.rxlifecycle.FragmentEvent.STOP) < 0) ? Observable.just(com.trello.rxlifecycle.FragmentEvent.START) : source.filter(event -> isStartEvent((com.trello.rxlifecycle.FragmentEvent) event)).take(1));
    }

    private static Boolean isStartEvent(final com.trello.rxlifecycle.FragmentEvent event) {
        return PatchProxy.isSupport(new Object[] {event}, null, changeQuickRedirect, true, 12372, new Class[] {com.trello.rxlifecycle.FragmentEvent.class}, Boolean.class) ? (Boolean)PatchProxy.accessDispatch(new Object[] {event}, null, changeQuickRedirect, true, 12372, new Class[] {com.trello.rxlifecycle.FragmentEvent.class}, Boolean.class) : Boolean.valueOf(event == com.trello.rxlifecycle.FragmentEvent.START);
    }

    private static Object firstOf(final Pair o) {
        return o.first;
    }
}
