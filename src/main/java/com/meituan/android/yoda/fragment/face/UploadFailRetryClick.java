package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Retry button of the upload-failure dialog. The handler does no work itself; it only posts
 * UploadFailRetryTask to the fragment's main handler.
 */
public final class UploadFailRetryClick implements View.OnClickListener {
    public final UploadFailDialogTask arg$1;

    private UploadFailRetryClick(UploadFailDialogTask task) {
        this.arg$1 = task;
    }

    public static View.OnClickListener lambdaFactory$(UploadFailDialogTask task) {
        return new UploadFailRetryClick(task);
    }

    @Override
    public final void onClick(View view) {
        UploadFailDialogTask._lambda$run$1(this.arg$1, view);
    }
}
