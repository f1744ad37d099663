/*
 * Keeps a Context and, when run, passes it to MRNPageMonitor.prepare, deferring that call to
 * whoever executes this Runnable.
 */
package com.meituan.android.mrn.container;

import android.content.Context;

public final class LiveCommentSecondAction implements Runnable {
    public final Context context;

    public LiveCommentSecondAction(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        MRNPageMonitor.prepare(context);
    }
}
