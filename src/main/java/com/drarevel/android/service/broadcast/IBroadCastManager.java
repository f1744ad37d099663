/*
 * Declares registering, unregistering and sending broadcast intents as a provider; through
 * IProvider, implementations also receive init(Context).
 */
package com.drarevel.android.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarevel.android.serviceloader.IProvider;

public interface IBroadCastManager extends IProvider {
    void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);

    void sendBroadcast(Intent intent);

    void unregisterReceiver(BroadcastReceiver broadcastReceiver);
}
