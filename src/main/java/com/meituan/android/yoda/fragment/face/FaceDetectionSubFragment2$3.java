package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.CommonDialog;

/**
 * Shows the upload-failure confirm dialog with retry and cancel buttons. idle() always runs first,
 * even when no dialog builder exists.
 */
public class FaceDetectionSubFragment2$3 implements Runnable {
    public final FaceDetectionSubFragment2 fragment;

    public FaceDetectionSubFragment2$3(FaceDetectionSubFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.idle();
        if (this.fragment.mDialogBuilder != null) {
            // A visible dialog is dismissed before the same builder is reconfigured and shown
            // again.
            if (this.fragment.mDialogBuilder.isShowing()) {
                this.fragment.mDialogBuilder.dismiss();
            }
            this.fragment.mDialogBuilder.setMode(this.fragment.getContext(), CommonDialog.MODE.CONFIRM).setTile(Utils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0F).setMessageVisibility(8).setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, FaceDetectionSubFragment2$3$$Lambda$1.lambdaFactory$(this)).setNegativeButton(this.fragment.cancelActionTitle, 17, FaceDetectionSubFragment2$3$$Lambda$2.lambdaFactory$(this)).setTipsIcons(null).show();
        }
    }

    public static void _lambda$run$1(FaceDetectionSubFragment2$3 this$1, View v) {
        // The retry is deferred through the main handler rather than run inside the click
        // callback.
        this$1.fragment.mMainHandler.post(FaceDetectionSubFragment2$3$$Lambda$3.lambdaFactory$(this$1));
    }

    public static void _lambda$run$2(FaceDetectionSubFragment2$3 this$1, View v) {
        this$1.fragment.mDialogBuilder.dismiss();
        // Cleared before the cancel handling runs, so that handling sees the flow unblocked.
        this$1.fragment.verifyFlowBlock = false;
        this$1.fragment.handleVerifyErrorDialogCancelPressed();
    }

    public static void _lambda$null$0(FaceDetectionSubFragment2$3 this$1) {
        this$1.fragment.mDialogBuilder.dismiss();
        this$1.fragment.verifyFlowBlock = false;
        // verifyFlowBlock is cleared and the retry is recorded before info() starts the next
        // attempt.
        this$1.fragment.getRaptor().clickRaptor("yoda_face_verify_retry_once");
        this$1.fragment.info();
    }
}
