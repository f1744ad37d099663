/*
 * Runnable that, when run, hands its UploadFailDialogTask to UploadFailDialogTask._lambda$null$0;
 * the retry button's click posts it to the fragment's main handler.
 */
package com.meituan.android.yoda.fragment.face;

public final class UploadFailRetryTask implements Runnable {
    public final UploadFailDialogTask arg$1;

    private UploadFailRetryTask(UploadFailDialogTask task) {
        this.arg$1 = task;
    }

    public static Runnable lambdaFactory$(UploadFailDialogTask task) {
        return new UploadFailRetryTask(task);
    }

    @Override
    public final void run() {
        UploadFailDialogTask._lambda$null$0(this.arg$1);
    }
}
