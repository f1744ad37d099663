/*
 * Supplies a Gson instance to the IGson service by delegating to the GsonProvider2 singleton. init
 * caches that singleton, and get reads the Gson from it on each call. Before running its body,
 * each method asks PatchProxy whether a redirect is set in the static changeQuickRedirect field;
 * when one is, the call goes to PatchProxy.accessDispatch instead.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.google.gson.Gson;
import com.drarevel.android.service.gson.IGson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.json.GsonProvider2;

/**
 * IGson backed by the GsonProvider2 singleton. init must run before get, or movieGsonProvider is
 * still null.
 */
public class IGsonImpl implements IGson {
    /**
     * Never assigned in this class; PatchProxy reads it to decide whether a redirect replaces a
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public GsonProvider2 movieGsonProvider;

    public IGsonImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "1f011e894f3f91c00a78ca72f0858626", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f011e894f3f91c00a78ca72f0858626", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.service.gson.IGson
    public Gson get() {
        // Returns either the dispatched result or the provider's Gson; only one of the two paths
        // runs per call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5d6a4e45a9437f4e0ef7b349a97a4cd", new Class[0], Gson.class) ? (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5d6a4e45a9437f4e0ef7b349a97a4cd", new Class[0], Gson.class) : this.movieGsonProvider.getGsonInstance();
    }

    @Override // com.drarevel.android.service.gson.IGson
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d9aacf18036484c8bbe4f0b4eb73d9a3", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d9aacf18036484c8bbe4f0b4eb73d9a3", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.movieGsonProvider = GsonProvider2.getInstance();
        }
    }
}
