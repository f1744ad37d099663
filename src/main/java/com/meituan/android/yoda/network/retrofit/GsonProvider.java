/*
 * Holds one process-wide GsonBuilder and the Gson built from it, both created lazily. getInstance
 * creates the single provider under the class lock, and get builds the Gson from the builder on
 * its first call and returns that same object afterwards.
 */
package com.meituan.android.yoda.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Gson构建类
 */
public class GsonProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static GsonProvider provider;

    public Gson gson;

    /**
     * Created in the constructor and read only when get first builds the Gson, so settings applied
     * to it after that first call never reach the returned Gson.
     */
    public GsonBuilder gsonBuilder;

    public GsonProvider() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 282454)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 282454);
            return;
        }
        gsonBuilder = new GsonBuilder();
    }

    public static synchronized GsonProvider getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8750891)) {
            return (GsonProvider) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8750891);
        }
        if (provider == null) {
            provider = new GsonProvider();
        }
        return provider;
    }

    public Gson get() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13307725)) {
            return (Gson) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13307725);
        }
        if (gson == null) {
            gson = gsonBuilder.create();
        }
        return gson;
    }
}
