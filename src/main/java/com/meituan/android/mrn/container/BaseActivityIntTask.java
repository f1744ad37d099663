/*
 * Captures an activity and an int code and, when run, passes both to MRNBaseActivity.runWithCode;
 * the code is fixed at construction.
 */
package com.meituan.android.mrn.container;

public final class BaseActivityIntTask implements Runnable {
    public final MRNBaseActivity activity;
    public final int code;

    public BaseActivityIntTask(MRNBaseActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        MRNBaseActivity.runWithCode(activity, code);
    }
}
