/*
 * Runnable that passes the stored Application to LiveNotificationManager.runInit, so uuid lookup
 * and client start-up run on the thread that executes it.
 */
package com.meituan.android.livenotification;

import android.app.Application;

public final class PikeInitTask implements Runnable {
    public final Application application;

    public PikeInitTask(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        LiveNotificationManager.runInit(application);
    }
}
