/*
 * Pairs a fixed limit with a storage hook. Each store(data) call is forwarded to the hook together
 * with that limit. The hook must be set before store is called, since store dereferences it.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExternalStoreHook<D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StoreHook<D> storeHook;
    /**
     * Passed unchanged as the second argument of every forwarded store call.
     */
    public int limit;

    public interface StoreHook<D> extends DrareVelPageRequest<D> {
        void store(D data, int limit);
    }

    /**
     * Takes a raw StoreHook, so the hook's data type is not checked against D at compile time.
     */
    public ExternalStoreHook(int limit, StoreHook hook) {
        Object[] objArr = {limit, hook};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5a9992298881e822c109acdf6bff4194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5a9992298881e822c109acdf6bff4194");
            return;
        }
        this.limit = limit;
        this.storeHook = hook;
    }

    public void store(D data) {
        Object[] objArr = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "773eaf5d90366990c9eab949854be9ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "773eaf5d90366990c9eab949854be9ac");
            return;
        }
        storeHook.store(data, limit);
    }
}
