/*
 * Shows the image-upload-failure dialog on the face page when run, replacing any dialog already
 * open through the fragment's shared builder. The retry path posts a task to the main handler; the
 * retry work closes the dialog, clears the flow block, logs the retry and requests the page info
 * again. The cancel path closes the dialog and hands control to the fragment's verify-error cancel
 * handling.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.CommonDialog;

public class UploadFailDialogTask implements Runnable {
    public final FaceDetectionSubFragment2 fragment;

    public UploadFailDialogTask(FaceDetectionSubFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.idle();
        // Nothing is shown when the fragment has no dialog builder, though the fragment is still
        // set idle.
        if (this.fragment.mDialogBuilder != null) {
            if (this.fragment.mDialogBuilder.isShowing()) {
                this.fragment.mDialogBuilder.dismiss();
            }
            // 17 as the button gravity is Gravity.CENTER, the constant PageInfoListener passes by
            // name in the same place.
            this.fragment.mDialogBuilder.setMode(this.fragment.getContext(), CommonDialog.MODE.CONFIRM).setTile(Utils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0F).setMessageVisibility(View.GONE).setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, UploadFailRetryClick.lambdaFactory$(this)).setNegativeButton(this.fragment.cancelActionTitle, 17, UploadFailCancelClick.lambdaFactory$(this)).setTipsIcons(null).show();
        }
    }

    public static void _lambda$run$1(UploadFailDialogTask task, View v) {
        // Posting defers the retry work until this click returns.
        task.fragment.mMainHandler.post(UploadFailRetryTask.lambdaFactory$(task));
    }

    public static void _lambda$run$2(UploadFailDialogTask task, View v) {
        task.fragment.mDialogBuilder.dismiss();
        task.fragment.verifyFlowBlock = false;
        task.fragment.handleVerifyErrorDialogCancelPressed();
    }

    public static void _lambda$null$0(UploadFailDialogTask task) {
        task.fragment.mDialogBuilder.dismiss();
        task.fragment.verifyFlowBlock = false;
        task.fragment.getRaptor().clickRaptor("yoda_face_verify_retry_once");
        // Dismissing and clearing the flag come before info(), so the new request starts with
        // neither the dialog nor the block in place.
        task.fragment.info();
    }
}
