/*
 * Thin wrapper over LocalBroadcastManager. The instance for the context is taken once, and
 * register and unregister pass straight through, so each registerReceiver needs a matching
 * unregisterReceiver with the same receiver object.
 */
package com.drarevel.android.presentation.qanswer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registers the question and answer pages' receivers for the app-local edit broadcasts that
 * LocalBroadcastSender sends.
 */
public final class ReceiverManager {
    public LocalBroadcastManager broadcastManager;

    public ReceiverManager(Context context) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcastManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }
}
