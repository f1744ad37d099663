package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Retry button of the upload-failure dialog. The handler does no work itself; it only posts
 * Lambda$3 to the fragment's main handler.
 */
public final class FaceDetectionSubFragment2$3$$Lambda$1 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$3 arg$1;

    private FaceDetectionSubFragment2$3$$Lambda$1(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        this.arg$1 = faceDetectionSubFragment2$3;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        return new FaceDetectionSubFragment2$3$$Lambda$1(faceDetectionSubFragment2$3);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2$3._lambda$run$1(this.arg$1, view);
    }
}
