/*
 * Wraps an Observer together with its LifecycleOwner and BusLiveData so that a bus subscription
 * ends with its owner's lifecycle. It receives lifecycle events only after being added to the
 * owner's lifecycle, and ignores every event but destroy.
 */
package com.drarevel.events.bus.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYBusLifecycleObserver<T> extends BaseBusObserver<T> implements LifecycleEventObserver {
    /**
     * Bus the observer is detached from on destroy; the same object is handed to the base
     * constructor.
     */
    public BusLiveData<T> liveData;
    /**
     * The observer as given, which is what removeObserver receives on destroy rather than this
     * wrapper.
     */
    public Observer<? super T> observer;
    public LifecycleOwner owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYBusLifecycleObserver(
            Observer<? super T> liveDataObserver,
            LifecycleOwner lifecycleOwner,
            BusLiveData<T> liveData) {
        super(liveDataObserver, liveData);
        // Without a dispatched patch, the three references are stored for the teardown in onStateChanged.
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

    @Override
    public final void onStateChanged(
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
        // All other events are ignored. On ON_DESTROY, the observer is removed from liveData and
        // this object from the owner's lifecycle.
        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            this.liveData.removeObserver(this.observer);
            // Unregistering from the lifecycle stops any further events reaching this object, so
            // the teardown runs once.
            this.owner.getLifecycle().removeObserver(this);
        }
    }
}
