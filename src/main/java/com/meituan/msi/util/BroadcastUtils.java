package com.meituan.msi.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.meituan.msi.log.MsiLogger;

/**
 * Receiver helpers: unregistering a receiver that is not (or no longer) registered is logged
 * instead of thrown, so a repeated stop does not fail.
 */
public final class BroadcastUtils {

    private BroadcastUtils() {
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            MsiLogger.log("unregisterReceiver fail: " + e.getMessage());
        }
    }
}
