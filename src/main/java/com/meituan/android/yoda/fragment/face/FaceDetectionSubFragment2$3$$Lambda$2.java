package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Cancel button of the upload-failure dialog. It dismisses the dialog, clears verifyFlowBlock,
 * then calls the fragment's cancel handling.
 */
public final class FaceDetectionSubFragment2$3$$Lambda$2 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$3 arg$1;

    private FaceDetectionSubFragment2$3$$Lambda$2(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        this.arg$1 = faceDetectionSubFragment2$3;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        return new FaceDetectionSubFragment2$3$$Lambda$2(faceDetectionSubFragment2$3);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2$3._lambda$run$2(this.arg$1, view);
    }
}
