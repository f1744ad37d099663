package com.meituan.android.common.horn.extra.sharkpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Syncs Horn's Pike topics again when the device's network comes back, so that topics whose sync
 * failed while it was away are fetched (see {@link PikeSyncService#reSync()}). Started once.
 */
public class PikeReSyncManager {
    private static final AtomicBoolean sInited = new AtomicBoolean(false);

    public static void init(Context context) {
        if (context == null || !sInited.compareAndSet(false, true)) {
            return;
        }
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                if (info != null && info.isConnected()) {
                    PikeSyncService.getInstance().reSync();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
