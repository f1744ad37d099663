/*
 * Handler that forwards each message to a Callback held only through a weak reference, so queued
 * messages do not keep the callback alive; once it has been collected, messages are dropped.
 */
package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Handler create(Callback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11456107)) {
            return (Handler) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11456107);
        }
        return new WeakCallbackHandler(callback);
    }


    public WeakReference<Callback> mCallbackRef;

    /**
     * The implicit Handler() super constructor binds to the calling thread's Looper, so create
     * must run on a thread that has one.
     */
    private WeakCallbackHandler(Callback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4452335)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4452335);
            return;
        }
        mCallbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] args = {msg};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3168356)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3168356);
            return;
        }
        // The base handleMessage runs before the callback, and the callback's boolean result is
        // ignored.
        super.handleMessage(msg);
        Callback callback = mCallbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
