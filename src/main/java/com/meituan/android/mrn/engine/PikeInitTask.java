/*
 * Runnable that init runs on its own named thread; it goes through the static callStartInit
 * because startInit is private to PikePushService.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;

public final class PikeInitTask implements Runnable {
    public final PikePushService pikePushService;
    public final Context context;

    public PikeInitTask(PikePushService pikePushService, Context context) {
        this.pikePushService = pikePushService;
        this.context = context;
    }

    @Override
    public final void run() {
        PikePushService.callStartInit(this.pikePushService, this.context);
    }
}
