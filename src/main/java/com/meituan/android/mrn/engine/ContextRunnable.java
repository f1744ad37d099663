/*
 * Captures an Android Context and, when run, passes it to BundleCacheHelper.c on whatever thread
 * executes the task.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;

    public ContextRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        BundleCacheHelper.c(context);
    }
}
