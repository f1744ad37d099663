package com.meituan.android.paybase.fingerprint.manager.state;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's pay pages that fingerprint pay was turned on or off, by a broadcast within the
 * app.
 */
public final class FingerprintStateNotifier {
    public static final String ACTION_STATE_CHANGED = "com.meituan.android.paybase.fingerprint.STATE_CHANGED";

    private FingerprintStateNotifier() {
    }

    public static void notifyStateChanged(Context context, String state) {
        context.sendBroadcast(new Intent(ACTION_STATE_CHANGED).setPackage(context.getPackageName()).putExtra("state", state));
    }
}
