/*
 * Bus observer wrapper with no lifecycle owner: it only hands the observer and live data to
 * BaseBusObserver, so nothing in this class removes it; that is left to whoever registered it.
 */
package com.drarevel.events.bus.core;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleBusObserver<T> extends BaseBusObserver<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleBusObserver(Observer<? super T> liveDataObserver, BusLiveData<T> liveData) {
        super(liveDataObserver, liveData);
        if (PatchProxy.isSupport(
                new Object[] {liveDataObserver, liveData},
                this,
                changeQuickRedirect,
                9828355)) {
            PatchProxy.accessDispatch(
                    new Object[] {liveDataObserver, liveData},
                    this,
                    changeQuickRedirect,
                    9828355);
        }
    }
}
