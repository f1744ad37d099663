/*
 * Starts a push service inside this app and logs a failure instead of throwing.
 */
package com.huawei.android.pushagent.utils.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.utils.common.PushLog;

/**
 * Starts the push service that this app carries itself.
 */
public final class SelfServiceStarter {

    private SelfServiceStarter() {
    }

    public static void start(Context context, Intent service) {
        // Pinning the caller's intent, changed in place, to this package keeps the start from
        // reaching another app's service.
        service.setPackage(context.getPackageName());
        try {
            context.startService(service);
        } catch (RuntimeException e) {
            PushLog.e("PushLogAC2829", "start self push service failed: " + e.getMessage(), e);
        }
    }
}
