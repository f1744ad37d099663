/*
 * Click listener for the cancel button of the upload-failure dialog; on click UploadFailDialogTask
 * closes the dialog, clears the flow block and runs the verify-error cancel handling.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class UploadFailCancelClick implements View.OnClickListener {
    public final UploadFailDialogTask arg$1;

    private UploadFailCancelClick(UploadFailDialogTask task) {
        this.arg$1 = task;
    }

    public static View.OnClickListener lambdaFactory$(UploadFailDialogTask task) {
        return new UploadFailCancelClick(task);
    }

    @Override
    public final void onClick(View view) {
        UploadFailDialogTask._lambda$run$2(this.arg$1, view);
    }
}
