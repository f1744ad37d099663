package com.drarevel.events.bus.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n;
import androidx.lifecycle.v;
import androidx.lifecycle.z;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps the observer, owner and live data so that both can be detached once the owner is
 * destroyed.
 */
public class MYBusLifecycleObserver<T> extends BaseBusObserver<T> implements n {
    public v<T> liveData;
    public z<? super T> observer;
    public LifecycleOwner owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYBusLifecycleObserver(
            z<? super T> liveDataObserver,
            LifecycleOwner lifecycleOwner,
            v<T> liveData) {
        super(liveDataObserver, liveData);
        // Without a dispatched patch, the three references are stored for the teardown in a.
        if (!PatchProxy.isSupport(
                new Object[] {liveDataObserver, lifecycleOwner, liveData},
                this,
                changeQuickRedirect,
                7326640)) {
            this.observer = liveDataObserver;
            this.owner = lifecycleOwner;
            this.liveData = liveData;
            return;
        }
        PatchProxy.accessDispatch(
                new Object[] {liveDataObserver, lifecycleOwner, liveData},
                this,
                changeQuickRedirect,
                7326640);
    }

    @Override // androidx.lifecycle.n
    public final void a(
            LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        if (PatchProxy.isSupport(
                new Object[] {lifecycleOwner, lifecycleEvent},
                this,
                changeQuickRedirect,
                10124393)) {
            PatchProxy.accessDispatch(
                    new Object[] {lifecycleOwner, lifecycleEvent},
                    this,
                    changeQuickRedirect,
                    10124393);
            return;
        }
        // All other events are ignored. On ON_DESTROY, the observer is passed to liveData.b and
        // this object to the b of the owner's lifecycle.
        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            this.liveData.b(this.observer);
            this.owner.getLifecycle().b(this);
        }
    }
}
