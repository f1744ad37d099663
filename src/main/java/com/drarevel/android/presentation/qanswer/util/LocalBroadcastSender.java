/*
 * Holds one LocalBroadcastManager and forwards intents to it, so broadcasts stay inside this app's
 * process and reach only receivers registered with that same manager.
 */
package com.drarevel.android.presentation.qanswer.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocalBroadcastSender {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LocalBroadcastManager broadcastManager;

    public LocalBroadcastSender(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9656149)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9656149);
            return;
        }
        // The application context is used so that keeping this object does not hold on to an
        // Activity passed in as context; getInstance returns one process-wide manager.
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public final void sendBroadcast(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 674021)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 674021);
            return;
        }
        // Delivery happens asynchronously on the main thread, and the returned flag saying whether
        // any receiver matched is discarded.
        broadcastManager.sendBroadcast(intent);
    }
}
