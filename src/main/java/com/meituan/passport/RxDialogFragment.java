package com.meituan.passport;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class RxDialogFragment extends com.trello.rxlifecycle.components.support.RxDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RxDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d91b6c346b88705d3a673c20b7c3c12", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d91b6c346b88705d3a673c20b7c3c12", new Class[0], Void.TYPE);
        }
    }

    public final <T> rx.d.c<T, T> bindLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a56147e7fee08d723669d8c1c38c924", 4611686018427387904L, new Class[0], rx.d.c.class)) {
            return (rx.d.c) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a56147e7fee08d723669d8c1c38c924", new Class[0], rx.d.c.class);
        }
        return FragmentLifecycleTransformers.create(this);
    }

    /**
     * The names are swapped from RxAppCompatActivity: here getFirst is private and getFirst2 is
     * the public wrapper.
     */
    private static Object getFirst(Pair pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, null, changeQuickRedirect, true, "3910d4eea661d486736aeffb322bfaf7", 4611686018427387904L, new Class[]{Pair.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, null, changeQuickRedirect, true, "3910d4eea661d486736aeffb322bfaf7", new Class[]{Pair.class}, Object.class);
        }
        return pair.first;
    }

    private static Boolean isStartState2(com.trello.rxlifecycle.b lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c68dfebc07a57e5bf9a801010c8b9afa", 4611686018427387904L, new Class[]{com.trello.rxlifecycle.b.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{lifecycle}, null, changeQuickRedirect, true, "c68dfebc07a57e5bf9a801010c8b9afa", new Class[]{com.trello.rxlifecycle.b.class}, Boolean.class);
        }
        // Identity check on the enum constant; null yields false.
        return lifecycle == com.trello.rxlifecycle.b.START;
    }

    private static rx.d filterByState2(rx.d upStream, Pair pair) {
        if (PatchProxy.isSupport(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "a90c11b1f6c0c3b989ab27987c9861d0", 4611686018427387904L, new Class[]{rx.d.class, Pair.class}, rx.d.class)) {
            return (rx.d) PatchProxy.accessDispatch(new Object[]{upStream, pair}, null, changeQuickRedirect, true, "a90c11b1f6c0c3b989ab27987c9861d0", new Class[]{rx.d.class, Pair.class}, rx.d.class);
        }
        // Declaration order decides the branch. START up to but not including STOP yields
        // rx.d.a(START). Earlier states, and STOP or later, go through FragmentStateFilters.
        return (((com.trello.rxlifecycle.b) pair.second).compareTo(com.trello.rxlifecycle.b.START) < 0 || ((com.trello.rxlifecycle.b) pair.second).compareTo(com.trello.rxlifecycle.b.STOP) >= 0) ? upStream.e(FragmentStateFilters.create()).c(1) : rx.d.a(com.trello.rxlifecycle.b.START);
    }

    private rx.d applyLifecycle(rx.d upstream) {
        if (PatchProxy.isSupport(new Object[]{upstream}, this, changeQuickRedirect, false, "2a918e2b981a91a2930e88f0e6669d55", 4611686018427387904L, new Class[]{rx.d.class}, rx.d.class)) {
            return (rx.d) PatchProxy.accessDispatch(new Object[]{upstream}, this, changeQuickRedirect, false, "2a918e2b981a91a2930e88f0e6669d55", new Class[]{rx.d.class}, rx.d.class);
        }
        // One lifecycle object is shared by FragmentCombiners and FragmentTakeUntil.
        rx.d lifecycle = g().l();
        return upstream.a(rx.android.schedulers.a.a()).a(lifecycle, FragmentCombiners.create()).c(FragmentTakeUntil.create(lifecycle)).h(FragmentErrorHandlers.create()).a(h());
    }

    public static Object getFirst2(Pair pair) {
        return getFirst(pair);
    }

    public static Boolean isStartState(com.trello.rxlifecycle.b lifecycle) {
        return isStartState2(lifecycle);
    }

    /**
     * dialogFragment must be non-null; applyLifecycle is invoked on it.
     */
    public static rx.d applyLifecycleTo(RxDialogFragment dialogFragment, rx.d upstream) {
        return dialogFragment.applyLifecycle(upstream);
    }

    public static rx.d filterByState(rx.d upStream, Pair pair) {
        return filterByState2(upStream, pair);
    }
}
