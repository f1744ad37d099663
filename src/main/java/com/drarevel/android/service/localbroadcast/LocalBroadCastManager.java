/*
 * Implements IBroadCastManager on top of the androidx LocalBroadcastManager, so broadcasts stay
 * inside the app's process. init must run first, because it fills mLocalBroadcastManager.
 * Register, unregister and send all dereference that field and throw NullPointerException before
 * it is set. Each method checks PatchProxy first and, if a redirect is registered in
 * changeQuickRedirect, dispatches there and skips its own body.
 */
package com.drarevel.android.service.localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.service.broadcast.IBroadCastManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocalBroadCastManager implements IBroadCastManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs; it is public, so other code can read or replace it.
     */
    public LocalBroadcastManager mLocalBroadcastManager;

    public LocalBroadCastManager() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "bbd768f47079f211d83de303badd7395", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbd768f47079f211d83de303badd7395", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (PatchProxy.isSupport(new Object[]{broadcastReceiver, intentFilter}, this, changeQuickRedirect, false, "c93bf7670322901dd44f58312e981efa", new Class[]{BroadcastReceiver.class, IntentFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{broadcastReceiver, intentFilter}, this, changeQuickRedirect, false, "c93bf7670322901dd44f58312e981efa", new Class[]{BroadcastReceiver.class, IntentFilter.class}, Void.TYPE);
            return;
        }
        // A receiver registered here only hears intents sent through LocalBroadcastManager, not
        // system-wide broadcasts.
        this.mLocalBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if (PatchProxy.isSupport(new Object[]{broadcastReceiver}, this, changeQuickRedirect, false, "6942ab7d739c7f3282c5625ee10334e3", new Class[]{BroadcastReceiver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{broadcastReceiver}, this, changeQuickRedirect, false, "6942ab7d739c7f3282c5625ee10334e3", new Class[]{BroadcastReceiver.class}, Void.TYPE);
            return;
        }
        // Unregistering takes the same receiver instance that was passed to registerReceiver.
        this.mLocalBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "582abac3907b8806f6ca0c9c3f80db1f", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "582abac3907b8806f6ca0c9c3f80db1f", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // The boolean returned by LocalBroadcastManager.sendBroadcast, which tells whether any
        // receiver matched, is dropped.
        this.mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "161710fe08eca2215d1ea421fd3c6b1b", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "161710fe08eca2215d1ea421fd3c6b1b", new Class[]{Context.class}, Void.TYPE);
        } else {
            // getInstance returns one instance per process, so calling init again yields the same
            // object. Passing the application context keeps that instance from holding an Activity
            // or Service context.
            this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        }
    }
}
