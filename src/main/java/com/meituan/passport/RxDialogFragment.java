/*
 * Dialog fragment base whose bindLifecycle transformer holds upstream items until the fragment is
 * started. applyLifecycle moves each item to the main thread and pairs it with the latest fragment
 * lifecycle event. filterByState then either releases the item at once or waits for the next START
 * on the shared lifecycle stream. getFirst2 strips the event, and compose(bindToLifecycle()) ties
 * the result to the fragment's lifecycle. The public static methods forward to the private ones.
 */
package com.meituan.passport;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
public class RxDialogFragment extends com.trello.rxlifecycle.components.support.RxDialogFragment {
    /**
     * Static, so one value is shared by all instances and by the static helpers, which pass null
     * as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RxDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d91b6c346b88705d3a673c20b7c3c12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d91b6c346b88705d3a673c20b7c3c12", new Class[0], Void.TYPE);
        }
    }

    /**
     * Each call builds a new transformer for use as observable.compose(bindLifecycle()).
     */
    public final <T> Observable.Transformer<T, T> bindLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a56147e7fee08d723669d8c1c38c924", 4611686018427387904L, new Class[0], Observable.Transformer.class)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a56147e7fee08d723669d8c1c38c924", new Class[0], Observable.Transformer.class);
        }
        // The lambda captures this fragment and calls its private applyLifecycle through the
        // static applyLifecycleTo.
        return upstream -> applyLifecycleTo(this, upstream);
    }

    /**
     * Returns the upstream item from the (item, event) pair, dropping the event.
     */
    private static Object getFirst(Pair pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, null, changeQuickRedirect, true, "3910d4eea661d486736aeffb322bfaf7", 4611686018427387904L, new Class[]{Pair.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, null, changeQuickRedirect, true, "3910d4eea661d486736aeffb322bfaf7", new Class[]{Pair.class}, Object.class);
        }
        return pair.first;
    }

    /**
     * True only for START, which ends the wait in filterByState2.
     */
    private static Boolean isStartState2(com.trello.rxlifecycle.FragmentEvent lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c68dfebc07a57e5bf9a801010c8b9afa", 4611686018427387904L, new Class[]{com.trello.rxlifecycle.FragmentEvent.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c68dfebc07a57e5bf9a801010c8b9afa", new Class[]{com.trello.rxlifecycle.FragmentEvent.class}, Boolean.class);
        }
        return lifecycle == com.trello.rxlifecycle.FragmentEvent.START;
    }

    /**
     * pair.second is the FragmentEvent that was latest when the item arrived. Example: CREATE_VIEW
     * comes before START and DESTROY_VIEW comes after STOP, so both wait for the next START, while
     * RESUME or PAUSE release the item at once.
     */
    private static Observable filterByState2(Observable upStream, Pair pair) {
        if (PatchProxy.isSupport(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "a90c11b1f6c0c3b989ab27987c9861d0", 4611686018427387904L, new Class[]{Observable.class, Pair.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "a90c11b1f6c0c3b989ab27987c9861d0", new Class[]{Observable.class, Pair.class}, Observable.class);
        }
        // Declaration order decides the branch. START up to but not including STOP yields
        // Observable.just(START). Earlier states, and STOP or later, wait for the next START.
        return (((com.trello.rxlifecycle.FragmentEvent) pair.second).compareTo(com.trello.rxlifecycle.FragmentEvent.START) < 0 || ((com.trello.rxlifecycle.FragmentEvent) pair.second).compareTo(com.trello.rxlifecycle.FragmentEvent.STOP) >= 0) ? upStream.filter(event -> isStartState((com.trello.rxlifecycle.FragmentEvent) event)).take(1) : Observable.just(com.trello.rxlifecycle.FragmentEvent.START);
    }

    /**
     * withLatestFrom drops items that arrive before the lifecycle stream has emitted anything.
     */
    private Observable applyLifecycle(Observable upstream) {
        if (PatchProxy.isSupport(new Object[]{upstream}, this, changeQuickRedirect, false, "2a918e2b981a91a2930e88f0e6669d55", 4611686018427387904L, new Class[]{Observable.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{upstream}, this, changeQuickRedirect, false, "2a918e2b981a91a2930e88f0e6669d55", new Class[]{Observable.class}, Observable.class);
        }
        // One lifecycle object is shared by withLatestFrom and delay.
        Observable lifecycle = lifecycle().share();
        // delay holds each pair until filterByState emits, which is at once or on the first later
        // START, since take(1) stops after one. Only then does map keep the item and drop the
        // event.
        return upstream.observeOn(AndroidSchedulers.mainThread()).withLatestFrom(lifecycle, Pair::create).delay(pair -> filterByState(lifecycle, (Pair) pair)).map(pair -> getFirst2((Pair) pair)).compose(bindToLifecycle());
    }

    /**
     * Public bridge to the private getFirst, used as the map step.
     */
    public static Object getFirst2(Pair pair) {
        return getFirst(pair);
    }

    /**
     * Public bridge to isStartState2, used as the filter step.
     */
    public static Boolean isStartState(com.trello.rxlifecycle.FragmentEvent lifecycle) {
        return isStartState2(lifecycle);
    }

    /**
     * Lets the transformer lambda reach the private applyLifecycle of the given dialog fragment.
     */
    public static Observable applyLifecycleTo(RxDialogFragment dialogFragment, Observable upstream) {
        return dialogFragment.applyLifecycle(upstream);
    }

    /**
     * Public bridge to filterByState2, used as the delay selector.
     */
    public static Observable filterByState(Observable upStream, Pair pair) {
        return filterByState2(upStream, pair);
    }
}
