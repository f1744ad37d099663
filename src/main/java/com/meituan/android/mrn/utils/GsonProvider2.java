/*
 * Holds one shared Gson that writes long values as JSON strings, so 123L becomes "123".
 * getInstance creates the singleton lazily under the class lock, and getGson builds the Gson on
 * first use from the builder made in the constructor.
 */
package com.meituan.android.mrn.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonProvider2 {

    /**
     * When this is set and PatchProxy supports a method's id, that method's body is skipped in
     * favour of the dispatched result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a field so that buildGson can apply the long policy to it and create a Gson from it.
     */
    public GsonBuilder gsonBuilder;
    public Gson gson;

    public static GsonProvider2 instance;

    public GsonProvider2() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 9098401)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 9098401);
            return;
        }
        gsonBuilder = new GsonBuilder();
    }

    /**
     * Synchronized, so concurrent first callers all receive the same instance.
     */
    public static synchronized GsonProvider2 getInstance() {
        if (PatchProxy.isSupport(new Object[] {}, null, changeQuickRedirect, 15942379)) {
            return (GsonProvider2) PatchProxy.accessDispatch(new Object[] {}, null, changeQuickRedirect, 15942379);
        }
        if (instance == null) {
            instance = new GsonProvider2();
        }
        return instance;
    }

    /**
     * Each call sets the same policy again and replaces gson with a new instance built from the
     * shared builder.
     */
    public final void buildGson() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 6934930)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 6934930);
            return;
        }
        gson = gsonBuilder
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    public final Gson getGson() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 15290387)) {
            return (Gson) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 15290387);
        }
        // Builds only on first use; later calls return the stored instance.
        if (gson == null) {
            buildGson();
        }
        return gson;
    }
}
