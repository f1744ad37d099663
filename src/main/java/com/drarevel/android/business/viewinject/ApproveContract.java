/*
 * Groups the callback types an approve toggle view relies on: a provider that performs the approve
 * request and supplies a loading transformer, a variant that also maps synced data into approve
 * state, and a listener for user toggles.
 */
package com.drarevel.android.business.viewinject;

import com.drarevel.android.data.sync.SyncData;

import rx.Observable;

public interface ApproveContract<D> {

    interface ApproveProvider {

        Observable<Boolean> observeApprove(boolean approve);

        <T> Observable.Transformer<T, T> getLoadingTransformer();
    }

    /**
     * Adds a data class that SyncManager is asked to observe, and a transformer that turns each
     * synced object into an approve flag.
     */
    interface SyncApproveProvider<S extends SyncData> extends ApproveProvider {

        Class<S> getDataClass();

        Observable.Transformer<S, Boolean> getApproveTransformer();
    }

    interface ApproveListener {

        void onApproveChanged(boolean approved);
    }

}
