/*
 * Wraps an Activity so that ShareUtils.share can be queued or posted as a Runnable and run later
 * on whatever thread executes it.
 */
package com.meituan.android.base.share;

import android.app.Activity;

public final class ShareRunnable implements Runnable {

    public final Activity activity;

    public ShareRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShareUtils.share(activity);
    }
}
