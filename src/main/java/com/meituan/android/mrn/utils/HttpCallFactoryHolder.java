/*
 * Lazily builds one RawCall.Factory backed by a new OkHttpClient and returns that same instance to
 * every later caller.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import okhttp3.OkHttpClient;

public class HttpCallFactoryHolder {
    public static volatile RawCall.Factory callFactory;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RawCall.Factory getCallFactory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3582638)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3582638);
        }
        // Double-checked locking: the volatile field makes the factory built inside the lock
        // visible to other threads, and the inner null check stops two threads that both passed
        // the outer check from each building a factory.
        if (callFactory == null) {
            synchronized (HttpCallFactoryHolder.class) {
                if (callFactory == null) {
                    callFactory = OkHttp3CallFactory.create(new OkHttpClient());
                }
            }
        }
        return callFactory;
    }
}
